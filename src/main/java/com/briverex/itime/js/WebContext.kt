/*
 * Bundles an activity with its WebView and has no behaviour of its own.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.WebView

class WebContext(
    var activity: Activity,
    var webView: WebView
)
