/*
 * Checks two home screen dialogs at a 360 by 640 dp, xxhdpi phone size. The premium hint shown
 * when adding a sixth moment must span at least three quarters of the screen width, keep its limit
 * message within one to three lines, and show its buy button. The label sheet must show its
 * heading when it first opens. Before the class, ObjectBoxTestStore.assumeStore runs and
 * ApiTestSupport.server is read once. Each test boots the premium support and signs in, then
 * resets afterwards.
 */
package com.briverex.itime.settings

import android.view.View
import android.widget.TextView
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.all
import com.briverex.itime.premium.first
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.ui.label.LabelSettingsDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The home screen's dialogs at a phone's size: the premium hint card and the label sheet can be read. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class DialogsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { ObjectBoxTestStore.assumeStore(); ApiTestSupport.server }
    }

    @Before fun boot() { PremiumTestSupport.boot(); PremiumTestSupport.signIn() }
    @After fun reset() = PremiumTestSupport.reset()

    /**
     * Hosts a new MomentListFragment through PremiumTestSupport and returns it, so requireView can
     * be called at once.
     */
    private fun home() = MomentListFragment().also { PremiumTestSupport.host(it) }

    @Test
    fun premiumHintCardIsAsWideAsThePhoneAndItsWordsFit() {
        // Five saved moments, so the floating button's click is the sixth attempt that brings up
        // the premium hint.
        PremiumTestSupport.moments(5)
        home().requireView().first<FloatingActionButton>()!!.performClick() // a sixth moment
        val card = ShadowDialog.getLatestDialog() as PremiumHintDialog2
        ShadowLooper.idleMainLooper()
        val screen = card.context.resources.displayMetrics.widthPixels
        val window = card.window!!.decorView
        // At xxhdpi, 360 dp is 1080 px, so the card's window must be at least 810 px wide.
        assertTrue("the card is ${window.width} px wide on a $screen px screen", window.width >= screen * 3 / 4)
        val message = card.context.getString(R.string.premium_moments_limited)
        val text = window.all().filterIsInstance<TextView>().single { it.text.toString() == message }
        // The message is found by its exact text; more than three lines would mean the card's
        // width squeezes it.
        assertTrue("the message takes ${text.lineCount} lines", text.lineCount in 1..3)
        Screen.assertSeen(window.all().filterIsInstance<TextView>().single { it.text.toString() == card.context.getString(R.string.premium_buy_now) })
    }

    @Test
    fun labelSheetShowsItsHeadingWhenItFirstOpens() {
        home().requireView().findViewById<View>(R.id.ll_tags).performClick()
        val sheet = ShadowDialog.getLatestDialog() as LabelSettingsDialog
        assertEquals(sheet.context.getString(R.string.select_tag), sheet.titleView.text.toString())
        Screen.assertSeen(sheet.titleView)
    }
}
