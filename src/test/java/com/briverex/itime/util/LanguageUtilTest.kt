/*
 * Checks that the language saved under key_pref_languages in the default preferences decides both
 * the locale of the context that LanguageUtil.wrapContext returns and the answer from
 * LanguageUtil.isChinese. The test first sets zh and then en.
 */
package com.briverex.itime.util

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class LanguageUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun chosenLanguageWrapsTheContext() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_pref_languages", "zh").commit()
        assertEquals("zh", LanguageUtil.wrapContext(context).resources.configuration.locales[0].language)
        assertEquals(true, LanguageUtil.isChinese())

        // The same key is overwritten in place. The second half passes only if each call reads the
        // current value rather than one fixed on first use.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_pref_languages", "en").commit()
        assertEquals("en", LanguageUtil.wrapContext(context).resources.configuration.locales[0].language)
        assertEquals(false, LanguageUtil.isChinese())
    }
}
