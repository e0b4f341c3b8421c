/*
 * Lets page script set the countdown display format of one stored moment and save it.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.moment.MomentRepository
import app.moment.MomentService
import com.briverex.itime.bean.CountdownFormat

class CountdownJsApi(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun saveCountdownFormat(id: String, format: String) {
        // The id must parse as a long and match a stored moment, otherwise toLong or the !!
        // throws.
        val m = MomentRepository.findById(id.toLong())!!
        m.countdownFormat = CountdownFormat.fromString(format)
        MomentService.saveMoment(m)
    }
}
