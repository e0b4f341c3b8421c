/*
 * Opens the home screen, taps the add button and picks the birthday entry in the type sheet. It
 * then checks that the add screen was requested with that type and that the sheet closed.
 */
package com.briverex.itime.moment

import androidx.preference.PreferenceManager
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.ui.dialog.ChooseMomentTypeDialog
import com.briverex.itime.util.GuideUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home add button -> type sheet -> the picked type opens the add screen. */
@RunWith(RobolectricTestRunner::class)
class ChooseMomentTypeTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    @Test
    fun pickingATypeOpensAddActivityWithThatType() {
        // Guides already dismissed: their breathing animation (R.anim) isn't packaged under R.java's id yet.
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        // Every guide key is set to false before the main screen is built, so no guide runs its
        // animation. The commit is synchronous, so the activity sees these values when it starts.
        GuideUtil.guideKeys.forEach { prefs.putBoolean(it, false) }
        prefs.commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.tap(main.findViewById(R.id.btn_add))
        val sheet = ShadowDialog.getLatestDialog() as ChooseMomentTypeDialog

        Screen.tap(sheet.binding.btnBirthday)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AddActivity::class.java.name, next.component!!.className)
        // The type travels as the enum's name, the same form AddMomentTest puts in its intent.
        assertEquals(MomentType.BIRTHDAY.name, next.getStringExtra("type"))
        assertFalse(sheet.isShowing)
    }
}
