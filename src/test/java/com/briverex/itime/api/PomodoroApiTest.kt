/*
 * Exercises the v2 Pomodoro scene and history endpoints in one coroutine as the signed-in account.
 * It saves, lists and deletes a scene, then saves a history row, queries it by update time and
 * deletes it. Lists are read as data.data, nested in the response body.
 */
package com.briverex.itime.api

import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroScene
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class PomodoroApiTest {

    @Test
    fun scenesAndHistoryUploadListSinceAndDelete() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000011")
        val scenes = ApiTestSupport.v2.create(PomodoroSceneApi::class.java)
        val histories = ApiTestSupport.v2.create(PomodoroHistoryApi::class.java)

        scenes.save(listOf(PomodoroScene().apply { id = 7L; name = "Read"; duration = Duration.standardMinutes(25) }))
        assertEquals(listOf("Read"), scenes.get().data.data.map { it.name })
        // A zero code is the success value these tests expect, and the next list confirms that the
        // scene is gone.
        assertEquals(0, scenes.delete(7L).code)
        assertEquals(0, scenes.get().data.data.size)

        // One millisecond in the past, so a row saved now counts as updated since `before`. A
        // query one second in the future must return nothing, which shows that updateAt filters
        // rows by update time.
        val before = System.currentTimeMillis() - 1
        histories.save(listOf(PomodoroHistory().apply { id = 9L; sceneId = 7L; startTime = DateTime.now() }))
        assertEquals(listOf(9L), histories.get(updateAt = before).data.data.map { it.id })
        assertEquals(0, histories.get(updateAt = System.currentTimeMillis() + 1000).data.data.size)
        histories.delete(9L)
        assertEquals(0, histories.get().data.data.size)
    }
}
