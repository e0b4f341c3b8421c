package com.briverex.itime

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.databinding.ObservableInt
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.briverex.itime.api.utils.GsonUtil
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared preference property delegate
 *
 * Values are stored as JSON.
 *
 * @param valueClazz Class of the value (necessary for deserialization)
 */
class SharedPrefDelegate<T>(
    val key: String,
    val valueClazz: Class<T>,
    val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * Same default preferences file as SerializedPrefDelegate, opened lazily on first access.
     */
    private val prefs: SharedPreferences by lazy {
        PreferenceManager
                .getDefaultSharedPreferences(Utils.getApp())
    }
    /**
     * Gson from the builder of [GsonUtil], able to handle `ObservableInt`
     */
    private val gson: Gson by lazy {
        // The adapter stores an ObservableInt as a bare number: ObservableInt(5) becomes 5.
        GsonUtil.getGsonBuilder()
                .registerTypeAdapter(ObservableInt::class.java, ObservableIntAdapter().nullSafe())
                .create()
    }


    /**
     * Returns a value of the preference associated with the given [key]
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
            readValue(key, defaultValue)
    /**
     * Writes a value [value] to the preference associated with the given [key]
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            writeValue(key, value)

    /**
     * apply() is called inside the block, which lint does not detect.
     */
    @SuppressLint("CommitPrefEdits")
    private fun <V> writeValue(key: String, value: V) {
        prefs.edit().apply {
            // Every value, primitives included, is stored as a JSON string; getString throws
            // ClassCastException on a key written natively by SerializedPrefDelegate.
            putString(key, gson.toJson(value))
            apply()
        }
    }

    fun <V> readValue(name: String, default: V): V = prefs.run {
        val json = getString(name, "")
        // A missing or empty string yields the default; otherwise the JSON is parsed as valueClazz
        // whatever V is, so V must match it.
        if (json.isNullOrEmpty()) default
        else gson.fromJson<V>(json, valueClazz as Type)
    }

    companion object {
        const val PREF_NAME_A = "eHaew9EoPhee4"
        const val PREF_NAME_B = "ves7Aish6kai8"

        /**
         * TypeAdapter to convert value of type `ObservableInt` to a JSON and vice versa.
         */
        private class ObservableIntAdapter : TypeAdapter<ObservableInt>() {
            override fun write(out: JsonWriter, value: ObservableInt?) {
                if (value == null)
                    out.nullValue()
                else
                    out.value(value.get().toLong())
            }

            override fun read(input: JsonReader): ObservableInt {
                return ObservableInt(input.nextInt())
            }
        }
    }
}
