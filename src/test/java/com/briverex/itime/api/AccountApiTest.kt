package com.briverex.itime.api

import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Runs the callback-based UserApi against the stub server through a whole password lifecycle:
 * register with an SMS code, log in, fail with a wrong password, reset by code, then change the
 * password while signed in. Each callback is turned into a plain return value by
 * ApiTestSupport.await, which pumps the main looper until the callback fires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class AccountApiTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the first user on success or the ResultError on failure, and the caller casts to
     * whichever it expects; an empty success list throws at list[0].
     */
    private fun users(call: (Api.ResultsCallback<User>) -> Unit): Any = ApiTestSupport.await { done ->
        call(object : Api.ResultsCallback<User> {
            override fun onSuccess(list: List<User>) = done(list[0])
            override fun onFailure(error: ResultError) = done(error)
        })
    }

    /**
     * The reply is not checked; the code is read back from server.smsCode instead.
     */
    private fun sendCode(api: UserApi, phone: String) = ApiTestSupport.await<Any> { done ->
        api.getVerifyCode(context, phone, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: List<Any>) = done(list)
            override fun onFailure(error: ResultError) = done(error)
        })
    }

    @Test
    fun registerLoginResetAndChangePassword() {
        ApiTestSupport.init()
        val api = UserApi.getInstance()
        val phone = "13800000001"
        sendCode(api, phone)
        val registered = users { api.register(context, phone, "first1", ApiTestSupport.server.smsCode(phone)!!, it) } as User
        assertNotNull(registered.accessToken)

        assertEquals(registered.id, (users { api.login(context, phone, "first1", it) } as User).id)
        // The server answers a wrong password with error code 1001.
        assertEquals(1001, (users { api.login(context, phone, "wrong", it) } as ResultError).code)

        sendCode(api, phone)
        // A fresh code is requested first, so the reset uses a new code and not the one from the
        // registration.
        val reset = users { api.resetPassword(context, phone, "second2", ApiTestSupport.server.smsCode(phone)!!, it) } as User

        // updatePassword acts for the current user, so the reset user has to be set before it
        // runs.
        Api.setUser(reset)
        ApiTestSupport.await<Any> { done ->
            api.updatePassword(context, "second2", "third3", object : Api.ResultsCallback<Any> {
                override fun onSuccess(list: List<Any>) = done(list)
                override fun onFailure(error: ResultError) = done(error)
            })
        }
        // Logging in with "third3" proves the reset and the change both reached the server.
        assertEquals(registered.id, (users { api.login(context, phone, "third3", it) } as User).id)
    }
}
