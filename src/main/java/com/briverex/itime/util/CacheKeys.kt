package com.briverex.itime.util

/**
 * Keys of the user and premium copies kept in KeyValueRepository.
 */
object CacheKeys {
    fun userKey() = "user"

    fun premiumKey() = "premium"
}
