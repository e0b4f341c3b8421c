package com.briverex.itime.api

import com.briverex.itime.api.result.WebLabel
import com.briverex.itime.api.service.LabelApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks label upload, download and delete by name; the download keeps the upload order, and
 * deleting "Work" leaves only "Home".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class LabelApiTest {

    @Test
    fun uploadListAndDeleteByName() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000004")
        val api = ApiTestSupport.v1.create(LabelApi::class.java)

        api.uploadLabels(listOf("Work", "Home").map { WebLabel().apply { name = it } })
        assertEquals(listOf("Work", "Home"), api.downloadLabels().data.map { it.name })
        // A code of 0 marks a successful delete.
        assertEquals(0, api.delete("Work").code)
        assertEquals(listOf("Home"), api.downloadLabels().data.map { it.name })
        assertTrue(api.downloadLabels().isOK)
    }
}
