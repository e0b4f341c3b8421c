/*
 * Lets page script copy any text it passes to the system clipboard through ClipboardUtils.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.ClipboardUtils

class ClipboardJsApi(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun copy(text: String) {
        ClipboardUtils.copyText(text)
    }
}
