/*
 * Property delegate over the default SharedPreferences of Utils.getApp(). Long, String, Int,
 * Boolean and Float values use the matching typed getter and putter. Any other value, null
 * included, is Java-serialised, then URL-encoded into a string. Nothing is cached: each property
 * read hits the preferences again, and each write is queued through apply(). The companion
 * supplies the key names, such as PREF_I read by MyApplication.onCreate.
 */
package com.briverex.itime

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared preference property delegate
 *
 * Preferably used for primitive preference values.
 *
 */
class SerializedPrefDelegate<T>(
        val key: String,
        private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * Fetched on first access, so Utils.getApp() must already return an application by the time a
     * delegated property is first read or written.
     */
    private val prefs: SharedPreferences by lazy {
        PreferenceManager
                .getDefaultSharedPreferences(Utils.getApp())
    }

    /**
     * Returns a value of the preference associated with the given [key]
     */
    override operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        return readValue(key, defaultValue)
    }

    /**
     * Writes a value [value] to the preference associated with the given [key]
     */
    override operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) = writeValue(key, value)

    @SuppressLint("CommitPrefEdits")
    private fun <V> writeValue(key: String, value: V) {
        prefs.edit().apply {
            // The branch follows the runtime type of the value, not T. A non-primitive value must
            // be Serializable, or serialize throws NotSerializableException.
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, serialize(value))
            }
            // apply() updates memory at once and writes to disk in the background, so the caller
            // gets no success result.
            apply()
        }
    }


    /**
     * Clears every key in the shared default file, not just this delegate's key; remove2,
     * contains2 and getAll2 likewise work on any key.
     */
    fun clearAll() = prefs.edit().clear().apply()
    fun remove2(key: String) = prefs.edit().remove(key).apply()
    fun contains2(key: String) = prefs.contains(key)
    fun getAll2(): Map<String, *> = prefs.all

    fun <V> readValue(name: String, default: V): V = prefs.run {
        // The getter is chosen by the runtime type of the default, so it must match the type
        // written: an Int default on a key holding a Long throws ClassCastException. Any other
        // default, null included, reads the key as a serialized string and falls back to the
        // default when the key is absent.
        when (default) {
            is Long -> getLong(name, default) as V
            is String -> getString(name, default) as V
            is Int -> getInt(name, default) as V
            is Boolean -> getBoolean(name, default) as V
            is Float -> getFloat(name, default) as V
            else -> getString(name, null)?.let { deserialize<V>(it) } ?: default
        }
    }


    /**
     * 反序列化对象
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <V> deserialize(str: String): V {
        var str = str
        // URL decoding restores the ISO-8859-1 string, whose chars map one-to-one to bytes 0-255.
        // For example, byte 0xE9 becomes "é", is stored as "%C3%A9" and decodes back to byte 0xE9.
        str = URLDecoder.decode(str, "UTF-8")
        val redStr = str.toByteArray(Charset.forName("ISO-8859-1"))
        val byteArrayInputStream = ByteArrayInputStream(redStr)
        val objectInputStream = ObjectInputStream(
                byteArrayInputStream)
        // The cast is unchecked, so a stored object of another type surfaces as ClassCastException
        // only where the value is used. IOException or ClassNotFoundException from readObject
        // propagates out of getValue.
        val value = objectInputStream.readObject() as V
        objectInputStream.close()
        byteArrayInputStream.close()
        return value
    }

    /**
     * 序列化对象
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun <V> serialize(`object`: V): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(
                byteArrayOutputStream)
        objectOutputStream.writeObject(`object`)
        // ISO-8859-1 turns each serialised byte into exactly one char, so no byte is lost before
        // URL encoding makes the string plain ASCII.
        var serStr = byteArrayOutputStream.toString("ISO-8859-1")
        serStr = URLEncoder.encode(serStr, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return serStr
    }

    /**
     * Key names are opaque strings. Each must keep the same stored type across reads and writes,
     * because readValue picks the getter from the default's type.
     */
    companion object {

        const val PREF_A = "4oBjx2A9"
        const val PREF_B = "eiJooLa8gea6"
        const val PREF_C = "chulaa9ohSh4"
        const val PREF_D = "Aociezebaij2"
        const val PREF_E = "PhahMeef1aiT1"
        const val PREF_F = "aet9sae3Qui3"
        const val PREF_G = "Wangie0g"
        const val PREF_H = "Wangie1g"
        const val PREF_I = "the2Kiec"
        const val PREF_J = "Piul0aigeeda"
        const val PREF_K = "me6fuB3eek6o"
        const val PREF_L = "Eehal0yeefoh"
        const val PREF_M = "jaamuviiB5ez"

        const val PREF_LC_F = "zee9Iefoh6iw"
        const val DAILY_REMIND_KEY = "key_daily_remind"
        const val PREF_LC_H = "shohJowoch8shah9"
        const val PREF_LC_I = "ujaeNum1taht"
        const val PREF_LC_J = "lh8LdWr6eveO"
        const val PREF_LC_K = "bamaiSah0Mae"
        const val PREF_LC_L = "Cie5ie3lei8g"
        const val PREF_LC_M = "riteiqu1yooM"
        const val PREF_LC_N = "xei1xeiZagei"
        const val PREF_LC_O = "eec4yaewei0G"
        const val PREF_LC_P = "aeVe0Oseiz4r"
        const val PREF_LC_Q = "Pha7ohfaopei"
        const val PREF_LC_R = "aeph7iGhi2ko2"
        const val PREF_LC_S = "aeph7iGhi2ko3"
        const val PREF_LC_T = "aeph7iGhi2ko4"
        const val PREF_LC_U = "zai3euNgeish"
        const val PREF_LC_V = "xih3Sha1Caea"
        const val PREF_LC_W = "aighoh7Thiem"
        const val PREF_LC_X = "phie3eo1Thae"
        const val PREF_LC_Y = "ashaiph7Ierb"
        const val SORT_MODE_KEY = "KEY_SORT_MODE"
    }
}
