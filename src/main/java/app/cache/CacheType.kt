/*
 * Lists the available cache strategies, with HASH_MAP reported as the default.
 */
package app.cache

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        val default: CacheType
            get() = HASH_MAP
    }
}
