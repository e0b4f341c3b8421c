/*
 * Hands the current user to page script as JSON.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.user.UserInfoProvider
import com.briverex.itime.api.utils.GsonUtil

class UserJsApi(
    var activity: Activity,
    var webView: WebView
) {

    @JavascriptInterface
    fun getUser(): String? {
        val user = UserInfoProvider.getUser()
        // When no user is stored, script receives a real null, not the text null.
        return if (user != null) GsonUtil.getGsonV2().toJson(user)
        else null
    }
}
