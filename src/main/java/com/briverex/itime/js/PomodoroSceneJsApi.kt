/*
 * Moves pomodoro scenes between page script and local storage as JSON. Reading serialises a stored
 * scene. Saving parses the JSON, stamps the times, stores the scene and then queues an upload job.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.worker.sync.UploadPomodoroWorker
import org.joda.time.DateTime

class PomodoroSceneJsApi(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun get(id: String): String? {
        // If the repository returns null, toJson yields the text null rather than a null string.
        return GsonUtil.getGsonV2().toJson(PomodoroSceneRepository.get(id.toLong()))
    }

    @JavascriptInterface
    fun save(pomodoroSceneJson: String) {
        LogUtils.d("save pomodoroSceneJson: $pomodoroSceneJson")
        // One timestamp serves both fields, so a new scene gets equal create and update times.
        val now = DateTime.now()
        val pomodoroScene =
            GsonUtil.getGsonV2().fromJson(pomodoroSceneJson, PomodoroScene::class.java)
        pomodoroScene.updateTime = now
        if (pomodoroScene.createTime == null) {
            pomodoroScene.createTime = now
        }
        PomodoroSceneRepository.save(pomodoroScene)
        // This runs only after the save, so a failed parse or save queues no upload.
        UploadPomodoroWorker.enqueue(activity)
    }
}
