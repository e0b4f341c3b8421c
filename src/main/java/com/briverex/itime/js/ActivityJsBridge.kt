/*
 * Exposes two actions to page script in a WebView: closing the hosting activity, and opening
 * another activity by class name.
 */
package com.briverex.itime.js

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView

class ActivityJsBridge(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun finish() {
        activity.finish()
    }

    @JavascriptInterface
    fun startActivity(className: String) {
        // setClassName with the activity as context resolves the class within this app's package.
        activity.startActivity(Intent().setClassName(activity, className))
    }
}
