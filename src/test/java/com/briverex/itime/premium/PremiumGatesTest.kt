/*
 * Robolectric tests for four premium gates: more moments, more pomodoro scenes, the lock screen
 * and a paid font. Before each test, a fresh account is signed in, its premium status is fetched,
 * and the test asserts that it starts without premium. Each test first triggers its gate and sees
 * a refusal (a PremiumHintDialog2, or nothing started). It then calls becomePremium, which sets
 * premium on the server and fetches it again. Triggering the same gate a second time must now let
 * the user through.
 */
package com.briverex.itime.premium

import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.activity.CommonFragmentActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.ui.dialog.ChooseMomentTypeDialog
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.fragment.FontFragment
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.ui.fragment.PomodoroSceneListFragment
import com.briverex.itime.ui.lockscreen.LockScreenActivity
import com.briverex.itime.ui.lockscreen.LockScreenReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Each family of premium gates refuses a user without premium past its limit and lets the same user
 * through once the test has set premium on the server and the app has fetched it.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumGatesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Checks the ObjectBox store once for the class, and creates the shared test server by
            // touching it.
            ObjectBoxTestStore.assumeStore()
            ApiTestSupport.server
        }
    }

    /**
     * Set by signIn before each test; becomePremium uses it to find the account on the server.
     */
    private lateinit var phone: String

    @Before
    fun signIn() {
        PremiumTestSupport.boot()
        phone = PremiumTestSupport.signIn()
        PremiumTestSupport.fetchPremium()
        // The gate tests depend on starting without premium.
        assertFalse(UserInfoProvider.getInstance().isPremiumActive())
    }

    @After
    fun reset() = PremiumTestSupport.reset()

    private fun becomePremium() {
        // Premium expires one day later: 86,400,000 ms is 24 hours after now.
        ApiTestSupport.server.setPremium(phone, System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
        assertTrue(UserInfoProvider.getInstance().isPremiumActive())
    }

    @Test
    fun sixthActiveMomentNeedsPremium() {
        // Five active moments reach the free limit, so adding a sixth must meet the gate.
        PremiumTestSupport.moments(5)
        val fragment = MomentListFragment()
        PremiumTestSupport.host(fragment)
        // The list's add button is the first FloatingActionButton in the fragment's view.
        val add = fragment.requireView().first<FloatingActionButton>()!!

        add.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        // Dismissed so the premium hint does not stay open over the next attempt.
        ShadowDialog.getLatestDialog().dismiss()

        becomePremium()
        add.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ChooseMomentTypeDialog)
    }

    @Test
    fun sixthPomodoroSceneNeedsPremium() {
        // Five scenes with explicit ids 1 to 5 fill the free allowance.
        for (i in 1..5) PomodoroSceneRepository.save(PomodoroScene().apply { id = i.toLong(); name = "s$i" })
        val fragment = PomodoroSceneListFragment()
        val activity = PremiumTestSupport.host(fragment)
        val add = fragment.requireView().first<FloatingActionButton>()!!

        add.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        // The refusal starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        becomePremium()
        add.performClick()
        // With premium, the add button opens the web page for a new scene.
        assertEquals(VueActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun lockScreenNeedsPremium() {
        // One moment is stored, so the lock screen has something to show once it is allowed.
        PremiumTestSupport.moments(1)
        val app = RuntimeEnvironment.getApplication()
        val screenOff = Intent(Intent.ACTION_SCREEN_OFF)

        // Calls the receiver directly with a screen-off intent, instead of sending a broadcast.
        LockScreenReceiver().onReceive(app, screenOff)
        assertNull(shadowOf(app).nextStartedActivity)

        becomePremium()
        LockScreenReceiver().onReceive(app, screenOff)
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun paidFontNeedsPremium() {
        // Type 4 makes the activity host FontFragment, which the lookup below requires.
        val activity = Robolectric.buildActivity(CommonFragmentActivity::class.java,
            Intent().putExtra(CommonFragmentActivity.EXTRA_TYPE_KEY, 4)).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.first { it is FontFragment }
        val list = fragment.requireView().first<RecyclerView>()!!
        val paid = 7 // digital_7_mono, free only on HarmonyOS
        fun clickPaid() {
            list.scrollToPosition(paid)
            // Lays the list out at a fixed 1080 x 5000 size, so the scrolled-to row gets a view
            // holder.
            list.measure(0, 0); list.layout(0, 0, 1080, 5000)
            list.findViewHolderForAdapterPosition(paid)!!.itemView.performClick()
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        clickPaid()
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        // Refused: no font is written to the preference.
        assertNull(prefs.getString("Ab0kiphi", null))
        ShadowDialog.getLatestDialog().dismiss()

        becomePremium()
        clickPaid()
        // Allowed: the font's asset path is saved to the same preference.
        assertEquals("fonts/digital_7_mono.ttf", prefs.getString("Ab0kiphi", null))
    }
}
