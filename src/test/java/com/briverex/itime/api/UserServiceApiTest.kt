/*
 * Walks one signed-in phone account through the v1 user, SMS and WeChat endpoints. It sets a nick,
 * binds a device and reads both back, then tries a phone unbind and a WeChat login that must fail
 * with their own codes. Account deletion comes last, because afterwards the profile request
 * answers 401.
 */
package com.briverex.itime.api

import com.briverex.itime.api.result.DeviceInfo
import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.SmsApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.api.service.WeChatApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class UserServiceApiTest {

    @Test
    fun profileNickBindingsAndAccountDeletion() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000002")
        val users = ApiTestSupport.v1.create(UserApi::class.java)
        val sms = ApiTestSupport.v1.create(SmsApi::class.java)
        val wechat = ApiTestSupport.v1.create(WeChatApi::class.java)

        assertEquals(0, users.updateNick("Ann").code)
        assertEquals(0, users.bindDevice(DeviceInfo()).code)
        assertEquals("Ann", users.getProfile().data[0].nick)
        // The phone number used to sign in must be the only binding, as a PHONE type/value pair.
        assertEquals(listOf("PHONE" to "13800000002"), users.getBindInfo().data.map { it.type to it.value })
        // the phone is the only sign-in, and WeChat can't be verified here
        assertEquals(1001, sms.unbindPhone().code)
        assertEquals(1002, wechat.login("code", ClientType.ANDROID).code)

        assertEquals(0, users.deleteAccount().code)
        // Once the account is deleted, the same session no longer gets a profile, so the code
        // becomes 401 instead of 0.
        assertEquals(401, users.getProfile().code)
    }
}
