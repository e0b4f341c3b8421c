/*
 * Stores string values under string keys in the keyValueBox table, with JSON helpers built on Gson
 * so objects can be kept as text. put and putObject write, remove deletes, and both get overloads
 * read; every lookup matches the key exactly, case included.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.bean.KeyValue
import com.briverex.itime.bean.KeyValue_
import com.briverex.itime.db.DBBox
import io.objectbox.query.QueryBuilder

/**
 * 键值存储
 */
object KeyValueRepository {

    private fun getBox() = DBBox.keyValueBox

    /**
     * Updates the existing row in place when the key is found, so its id is kept; otherwise it
     * inserts a new row.
     */
    fun put(key: String, value: String) {
        val old = get(key)
        if (old == null) {
            getBox().put(KeyValue(key, value))
        } else {
            old.value = value
            getBox().put(old)
        }
    }

    /**
     * A null value deletes the key instead of storing anything.
     */
    fun putObject(key: String, value: Any?) {
        if (value == null) {
            remove(key)
        } else {
            val json = GsonUtil.getGson().toJson(value)
            put(key, json)
        }
    }

    fun remove(key: String) {
        getBox().query()
            .equal(KeyValue_.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .remove()
    }

    /**
     * When nothing matches, returns null, or a new unsaved KeyValue holding def if def is given.
     */
    operator fun get(key: String, def: String? = null): KeyValue? {
        return (getBox().query()
            .equal(KeyValue_.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst() ?: if (def == null) return null else KeyValue(
            key,
            def
        ))
    }

    /**
     * Parses the stored JSON into cls and returns null when the key is absent.
     */
    inline operator fun <reified T> get(key: String, cls: Class<T>): T? {
        val obj = get(key)
        return if (obj == null) null else GsonUtil.getGson().fromJson(obj.value, cls)
    }

}
