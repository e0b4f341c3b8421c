package com.briverex.itime.api

import com.briverex.itime.api.service.ICalendarTokenApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks the calendar token cycle for a newly signed-in account: no token at first, and after
 * refreshToken a read returns exactly the token just issued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class ICalendarTokenApiTest {

    @Test
    fun refreshIssuesTheTokenThatIsThenRead() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000009")
        val api = ApiTestSupport.v1.create(ICalendarTokenApi::class.java)

        // The account is new, so no token exists before the first refresh.
        assertTrue(api.getToken().data.isEmpty())
        val token = api.refreshToken().data[0]
        assertEquals(listOf(token), api.getToken().data)
    }
}
