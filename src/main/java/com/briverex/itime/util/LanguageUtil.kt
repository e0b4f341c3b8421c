/*
 * Maps the stored language preference to a Locale and builds a Context whose resources use it,
 * recording the result in currentLocale for isChinese. A stored "zh" forces Chinese, "0" follows
 * the system language, and any other value falls back to English.
 */
package com.briverex.itime.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

object LanguageUtil {


    /**
     * Reads the preference without touching currentLocale; "0" with a system language such as
     * zh-TW yields SIMPLIFIED_CHINESE, otherwise English.
     */
    private fun getDefault(c: Context): Locale {
        var locale = Locale.ENGLISH
        val p = PreferenceManager.getDefaultSharedPreferences(c)
        val countryCode = p.getString("key_pref_languages", "0")
        if ("zh" == countryCode) {
            locale = Locale.CHINESE
        } else if ("0" == countryCode) {
            val preferredLanguage = Locale.getDefault().language
            if (preferredLanguage.startsWith("zh")) {
                locale = Locale.SIMPLIFIED_CHINESE
            }
        }
        return locale
    }

    fun getLanguage2(c: Context): String {
        return getDefault(c).language
    }

    /**
     * Stays Chinese until createLocalizedContext runs, so isChinese reports true before any wrap.
     */
    var currentLocale: Locale = Locale.CHINESE;
    fun isChinese(): Boolean {
        return currentLocale.language.startsWith("zh")
    }


    fun wrapContext(c: Context): Context {
        val language = getLanguage2(c)
        return wrapContextWithLanguage(c, language)
    }

    fun wrapContextWithLanguage(c: Context, language: String): Context {
        return createLocalizedContext(c, language)
    }

    @SuppressLint("WrongConstant")
    private fun createLocalizedContext(context: Context, language: String): Context {
        // 更新Resources的Configuration
        val resources = context.resources

        currentLocale = Locale.ENGLISH

        // Through wrapContext this only sees "zh" or "en", since getDefault has already resolved
        // the "0" case.
        if ("zh" == language) {
            currentLocale = Locale.CHINESE
        } else if ("0" == language) {

            val preferredLanguage = Locale.getDefault().language
            if (preferredLanguage.startsWith("zh")) {
                currentLocale = Locale.SIMPLIFIED_CHINESE
            }
        }


        val localConfig = Configuration(resources.configuration)
        // 配置语言
        localConfig.setLocale(currentLocale)
        // 获取Context
        return context.createConfigurationContext(localConfig)
    }

}
