/*
 * Gives page script pomodoro history records as JSON, either all of them or only those of one
 * scene. It also deletes a record by id.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.db.repository.PomodoroHistoryRepository

class PomodoroHistoryJsApi(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun all(): String {
        return GsonUtil.getGsonV2().toJson(PomodoroHistoryRepository.all())
    }

    @JavascriptInterface
    fun findBySceneId(id: String): String {
        // Ids cross the bridge as strings and are converted with toLong, which throws on
        // non-numeric text.
        return GsonUtil.getGsonV2()
            .toJson(PomodoroHistoryRepository.findBySceneId(id.toLong()))
    }

    @JavascriptInterface
    fun remove(id: String) {
        PomodoroHistoryRepository.removeById(id.toLong())
    }
}
