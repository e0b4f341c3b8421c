/*
 * Robolectric tests for PremiumActivity against the test API server. Before the class runs, the
 * ObjectBox store is checked and the server is touched. Each test boots the app as after consent
 * and signs in a fresh account, and PremiumTestSupport.reset tears everything down afterwards.
 * openWithPlans lets the delayed plan request go out and waits for the plan list to fill. The
 * first test checks the plans, the free-version label, the calendar dialog and the agreement link.
 * The second checks that neither payment path leaves the account premium, on the server or in the
 * app.
 */
package com.briverex.itime.premium

import android.view.View
import android.widget.TextView
import com.briverex.itime.Screen
import com.briverex.itime.activity.WebActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.util.GoogleHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The premium screen lists the server's plans; a purchase attempt here ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    /**
     * Runs once for the class, before any test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            com.briverex.itime.db.ObjectBoxTestStore.assumeStore()
            // Only reading the property is needed; its value is unused.
            ApiTestSupport.server
        }
    }

    @After
    fun reset() = PremiumTestSupport.reset()

    /**
     * Every caller must call boot and signIn first.
     */
    private fun openWithPlans(): PremiumActivity {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // plans are asked for 500 ms after the screen appears
        // first() searches depth-first in child order, so this is the first RecyclerView in the
        // window; the double-bang fails the test if there is none.
        val plans = activity.window.decorView.first<RecyclerView>()!!
        // The plans come back asynchronously; waits until at least one row exists.
        PremiumTestSupport.idleUntil { plans.adapter!!.itemCount > 0 }
        return activity
    }

    /**
     * Returns the first view whose text contains the given text, ignoring case. first() throws
     * NoSuchElementException when nothing matches.
     */
    private fun withText(root: View, text: String) = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun opensWithThePlansFromTheServer() {
        PremiumTestSupport.boot()
        PremiumTestSupport.signIn()
        val activity = openWithPlans()

        val plans = activity.window.decorView.first<RecyclerView>()!!
        // The server offers three plans; positions 0 to 2 are checked below.
        assertEquals(3, plans.adapter!!.itemCount)
        // A freshly registered account has no premium, so the info line shows the free version.
        assertEquals(activity.getString(R.string.free_version), activity.findViewById<TextView>(R.id.tv_info).text)
        // the user reads each plan (its duration and price) and the features
        Screen.layout(plans)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) // the next frame runs the rows' data bindings
        // A second layout pass measures the rows once their bound data is in place.
        Screen.layout(plans)
        // withIndex pairs each adapter position with the duration text expected in that row.
        for ((i, duration) in listOf("1 month", "1 year", "lifetime").withIndex()) {
            val row = plans.findViewHolderForAdapterPosition(i)!!.itemView
            Screen.assertSeen(row.findViewById(R.id.tv_value))
            Screen.assertSeen(withText(row, duration))
        }
        // Tapping the calendar feature row must show a dialog.
        Screen.tap(activity.findViewById(R.id.layout_calendar))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // the agreement link opens its page
        Screen.tap(withText(activity.window.decorView, activity.getString(R.string.user_policy_link)))
        // nextStartedActivity reads the activity that the tap started.
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        PremiumTestSupport.boot()
        val phone = PremiumTestSupport.signIn()
        val activity = openWithPlans()

        // WeChat pay: the WeChat app is absent, so no order is placed
        Screen.tap(activity.findViewById(R.id.btn_upgrade))
        // The toast is the only visible result of the tap.
        assertEquals(activity.getString(R.string.wechat_doesnt_installed), ShadowToast.getTextOfLatestToast())
        // Play Billing finds no store: no purchase, no premium from it
        val google = GoogleHelper.getInstance(RuntimeEnvironment.getApplication())
        // queryPurchases suspends, so it is launched on the main scope. The looper is then pumped
        // until the result is set; null means it has not returned yet.
        var purchases: List<Purchase>? = null
        MainScope().launch { purchases = google.queryPurchases() }
        PremiumTestSupport.idleUntil { purchases != null }
        // toPremium gives null for the purchases found, so no premium comes from them.
        assertNull(google.toPremium(purchases))

        PremiumTestSupport.fetchPremium()
        // The server account has no premium, and the app's copy, fetched just before, agrees.
        assertNull(ApiTestSupport.server.account(phone)!!.premium)
        assertFalse(UserInfoProvider.getInstance().isPremiumActive())
    }
}
