package com.briverex.itime.api

import android.os.Looper
import app.config.ServerConfig
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.SmsApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One replacement server for all API tests (ServerConfig reads its address once); the app's clients
 * are set up as InitApiTask and AppInitializer set them up.
 */
object ApiTestSupport {
    val server: StubServer by lazy { StubServer().start() }

    val host: String by lazy {
        server
        ServerConfig.getDefaultConfig().serverHost
    }

    fun init() {
        Api.init(RuntimeEnvironment.getApplication(), host, ServerConfig.getDefaultConfig().ossEndpoint,
            ServerConfig.getDefaultConfig().ossBucket) { e, _ -> println("api failure ${e.code}: ${e.message}") }
    }

    /** Built on each use: the clients of Api change with each init (the app's own or this one's). */
    val v1: Retrofit get() =
        Retrofit.Builder().baseUrl("$host/api/v1/").client(Api.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson())).build()

    val v2: Retrofit get() =
        Retrofit.Builder().baseUrl("$host/api/v2/").client(Api.clientV2)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGsonV2())).build()

    /** Registers a new account with an SMS code and makes it the current user. */
    fun signIn(phone: String): User = runBlocking {
        v1.create(SmsApi::class.java).getVerifyCode(phone)
        val user = v1.create(UserApi::class.java)
            .register(phone, server.smsCode(phone)!!, "secret1", ClientType.ANDROID).data[0]
        Api.setUser(user)
        user
    }

    /** Runs the main looper until an OkHttp callback of Api has delivered a value. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = Unit
        var done = false
        call { result = it; done = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done) { "no callback" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
