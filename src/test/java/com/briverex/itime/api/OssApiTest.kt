/*
 * Uploads a five-byte file as an avatar through OssApi's callback API while signed in with a test
 * phone account. It then checks that the returned URL is the account's avatar on the test server.
 * Finally it fetches that URL with a plain OkHttp client and checks that it returns the same
 * bytes.
 */
package com.briverex.itime.api

import com.briverex.itime.api.oss.OssFile
import com.briverex.itime.api.result.ResultError
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class OssApiTest {

    @Test
    fun avatarUploadThroughOssSdk() {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000010")
        val context = RuntimeEnvironment.getApplication()
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val file = File(context.cacheDir, "avatar.png").apply { writeBytes(bytes) }

        // await turns the callback into a return value: both callbacks hand their argument to
        // done, so result holds either the uploaded OssFile or the ResultError.
        val result: Any = ApiTestSupport.await { done ->
            OssApi.getInstance().uploadOssFile(context, OssFile().apply { this.file = file }, OssApi.OSS_ACTION_AVATAR,
                object : Api.ResultCallback<OssFile> {
                    override fun onSuccess(t: OssFile) = done(t)
                    override fun onFailure(error: ResultError) = done(error)
                })
        }
        // A ResultError fails the test with its own message; the ResultError cast only runs when
        // result is not an OssFile.
        val url = (result as? OssFile ?: error((result as ResultError).message)).url
        assertEquals(url, ApiTestSupport.server.account("13800000010")!!.avatar)
        // read back as an image loader would, without the API interceptors
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, body)
    }
}
