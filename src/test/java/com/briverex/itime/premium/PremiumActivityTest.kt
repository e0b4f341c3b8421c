package com.briverex.itime.premium

import android.widget.TextView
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            com.briverex.itime.db.ObjectBoxTestStore.assumeStore()
            ApiTestSupport.server
        }
    }

    @After
    fun reset() = PremiumTestSupport.reset()

    private fun openWithPlans(): PremiumActivity {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // plans are asked for 500 ms after the screen appears
        val plans = activity.window.decorView.first<RecyclerView>()!!
        PremiumTestSupport.idleUntil { plans.adapter!!.itemCount > 0 }
        return activity
    }

    @Test
    fun opensWithThePlansFromTheServer() {
        PremiumTestSupport.boot()
        PremiumTestSupport.signIn()
        val activity = openWithPlans()

        assertEquals(3, activity.window.decorView.first<RecyclerView>()!!.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.free_version), activity.findViewById<TextView>(R.id.tv_info).text)
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        PremiumTestSupport.boot()
        val phone = PremiumTestSupport.signIn()
        val activity = openWithPlans()

        // WeChat pay: the WeChat app is absent, so no order is placed
        activity.findViewById<TextView>(R.id.btn_upgrade).performClick()
        assertEquals(activity.getString(R.string.wechat_doesnt_installed), ShadowToast.getTextOfLatestToast())
        // Play Billing finds no store: no purchase, no premium from it
        val google = GoogleHelper.getInstance(RuntimeEnvironment.getApplication())
        var purchases: List<Purchase>? = null
        MainScope().launch { purchases = google.queryPurchases() }
        PremiumTestSupport.idleUntil { purchases != null }
        assertNull(google.toPremium(purchases))

        PremiumTestSupport.fetchPremium()
        assertNull(ApiTestSupport.server.account(phone)!!.premium)
        assertFalse(UserInfoProvider.getInstance().isPremiumActive())
    }
}
