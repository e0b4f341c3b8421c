package com.briverex.itime.api

import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.api.service.MediaApi
import com.briverex.itime.api.utils.GsonUtil
import com.google.gson.JsonObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks that MediaApi filters the server's media by both type and ratio: a PICTURE with RATIO_8_5
 * is listed, while a VIDEO query with the same ratio returns nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class MediaApiTest {

    @Test
    fun listsMediaOfOneTypeAndRatio() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000007")
        val sea = JsonObject().apply {
            addProperty("type", "PICTURE"); addProperty("ratio", "RATIO_8_5"); addProperty("title", "Sea")
        }
        // The item is added to the shared server, which every later test also sees, hence the
        // removal in finally.
        ApiTestSupport.server.media.add(sea)
        // MediaApi goes through the caching client, as AppInitializer sets it up
        val api = Retrofit.Builder().baseUrl(ApiTestSupport.host + "/api/v1/").client(Api.cacheRetrofitClient)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson())).build().create(MediaApi::class.java)

        try {
            assertEquals(listOf("Sea"), api.getMedia(MediaType.PICTURE, MediaRatio.RATIO_8_5).data.map { it.title })
            assertTrue(api.getMedia(MediaType.VIDEO, MediaRatio.RATIO_8_5).data.isEmpty())
        } finally {
            ApiTestSupport.server.media.remove(sea) // the pickers of later tests would list it
        }
    }
}
