package com.briverex.itime.api

import com.briverex.itime.api.result.WebMomentAlert
import com.briverex.itime.api.service.AlertApi
import org.joda.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks that uploading alerts replaces only the alerts of the moments in that upload. The second
 * upload carries m1 alone, so m1 goes from 10 to 30 minutes while m2 keeps 60; the map comparison
 * ignores order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class AlertApiTest {

    private fun alert(moment: String, minutes: Long) = WebMomentAlert().apply {
        momentUuid = moment
        content = "soon"
        duration = Duration.standardMinutes(minutes)
    }

    @Test
    fun uploadReplacesTheAlertsOfEachMoment() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000005")
        val api = ApiTestSupport.v1.create(AlertApi::class.java)

        // Both uploads run in one coroutine under runBlocking, so the second starts only after the
        // first has finished.
        api.uploadAlerts(listOf(alert("m1", 10), alert("m2", 60)))
        api.uploadAlerts(listOf(alert("m1", 30)))
        val alerts = api.downloadAlerts().data.associate { it.momentUuid to it.duration.standardMinutes }
        assertEquals(mapOf("m2" to 60L, "m1" to 30L), alerts)
        assertTrue(api.downloadAlerts().isOK)
    }
}
