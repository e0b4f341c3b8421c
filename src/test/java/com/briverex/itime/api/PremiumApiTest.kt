/*
 * Checks the v1 premium endpoints for one signed-in account. Every plan must have a positive fee
 * and an unpaid account an empty premium list. Once the test server sets an expiry, the first
 * entry must carry it.
 */
package com.briverex.itime.api

import com.briverex.itime.api.service.PremiumApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class PremiumApiTest {

    @Test
    fun plansAndUnpaidStatus() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000006")
        val api = ApiTestSupport.v1.create(PremiumApi::class.java)

        assertTrue(api.getPremiumPlans().data.map { it.feeInFen }.all { it > 0 })
        assertEquals(emptyList<Any>(), api.getPremiumInfo().data)

        // Whatever expiry the server stores must come back unchanged as expireAt in epoch
        // milliseconds.
        ApiTestSupport.server.setPremium("13800000006", 1_900_000_000_000L)
        assertEquals(1_900_000_000_000L, api.getPremiumInfo().data[0].expireAt.millis)
    }
}
