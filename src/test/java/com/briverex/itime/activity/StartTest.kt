/*
 * Robolectric tests of the first and a later app start, run through SplashActivity against the
 * shared StubServer. The first start shows AgreeLicenseDialog; agreeing flips the consent
 * preference to false, runs initialisation (Koin is started) and opens MainActivity with its
 * bottom navigation and moment list. The preference stored at PREF_I reads true while consent is
 * still needed and false once it is given, so a start with it false shows no dialog. After each
 * test the preference, WorkManager and Koin are reset, because they outlive each test's
 * application.
 */
package com.briverex.itime.activity

import android.view.View
import android.view.ViewGroup
import com.briverex.itime.ui.fragment.MomentListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.ui.dialog.AgreeLicenseDialog
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.premium.PremiumTestSupport
import org.joda.time.LocalDate
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.briverex.itime.forgetWorkManager
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A new user opens the app: consent, initialisation, the main screen; a later start asks no more. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // The store check runs first; then reading the server property starts the shared
            // StubServer once for the class.
            ObjectBoxTestStore.assumeStore()
            ApiTestSupport.server
        }
    }

    /** WorkManager, Koin and the stored preferences outlive Robolectric's per-test applications. */
    @After
    fun forgetInitialisation() {
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        // Putting the preference back to true restores the not-yet-agreed state that the
        // first-start test expects.
        agreed = true
        forgetWorkManager()
        // Koin refuses a second start while one is running, so it is stopped to let the next
        // test's initialisation start it again.
        stopKoin()
    }

    @Test
    fun firstStartAsksConsentThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // On a first start the preference reads its default, true, so the splash shows the consent
        // dialog.
        assertTrue(dialog is AgreeLicenseDialog && dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_agree).performClick()
        ShadowLooper.idleMainLooper()
        val agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        // After agreeing, the preference reads false, the same value laterStartAsksNoConsent sets
        // by hand.
        assertFalse(agreed)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertNotNull(GlobalContext.getOrNull()) // AppInitializer ran: Koin holds the APIs and models

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        // The bottom bar is found by searching the view tree; the !! fails the test if there is
        // none.
        assertEquals(3, main.window.decorView.findBottomNavigation()!!.menu.size())
        assertTrue(main.supportFragmentManager.fragments.any { it is MomentListFragment && it.isVisible })

        // signed out, the start still stores the almanac and checks for a new version, and shows no error
        val checkedAt by SerializedPrefDelegate("chulaa9ohSh4", 0L)
        // checkedAt defaults to 0, so it turns positive only once the version check has run; the
        // almanac for today must be stored as well.
        PremiumTestSupport.idleUntil { checkedAt > 0L && HuangLiRepository.findByDate(LocalDate.now()) != null }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /**
     * Depth-first search that returns the first BottomNavigationView found, or null when the tree
     * has none.
     */
    private fun View.findBottomNavigation(): BottomNavigationView? = this as? BottomNavigationView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findBottomNavigation() } }

    @Test
    fun laterStartAsksNoConsent() {
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        // False marks consent as already given, so the splash should skip the dialog.
        agreed = false
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // If no dialog was shown at all, getLatestDialog is null and the is-check is false, so the
        // assertion still holds.
        assertFalse(ShadowDialog.getLatestDialog() is AgreeLicenseDialog)
    }
}
