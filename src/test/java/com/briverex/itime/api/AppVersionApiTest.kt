package com.briverex.itime.api

import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.AppVersionApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks that the version check offers only versions newer than the client's. It offers 2.0.0
 * (code 200) to version code 196 and nothing to code 200 itself. The version is removed from the
 * shared server in finally, whether the assertions pass or not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class AppVersionApiTest {

    @Test
    fun offersOnlyNewerVersions() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000008")
        val version = JsonObject().apply {
            addProperty("versionCode", 200); addProperty("versionName", "2.0.0")
        }
        ApiTestSupport.server.versions.add(version)
        val api = ApiTestSupport.v1.create(AppVersionApi::class.java)

        try {
            // 196 is below 200, so 2.0.0 is offered; with an equal code, 200, the list comes back
            // empty.
            assertEquals(listOf("2.0.0"), api.checkUpgrade(ClientType.ANDROID, 196).data.map { it.versionName })
            assertTrue(api.checkUpgrade(ClientType.ANDROID, 200).data.isEmpty())
        } finally {
            ApiTestSupport.server.versions.remove(version) // the main screen of later tests would offer it
        }
    }
}
