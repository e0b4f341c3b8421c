/*
 * Gives page script general app services. It can go back, read the access token, the language and
 * the version, get a JSON summary of device and account details, and open the store listing or the
 * share flow. Each of those last two is also logged as an analytics event.
 */
package com.briverex.itime.js

import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.user.UserInfoProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.itime.api.Api
import com.briverex.itime.bean.DebugInfo
import com.briverex.itime.util.LanguageUtil
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils

class CommonJsApi(
    var activity: Activity,
    var webView: WebView
) {

    /**
     * Steps back through the WebView history when there is an earlier page. On the first page it
     * closes the activity instead.
     */
    private fun goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun back() {
        // This is posted to the UI thread because WebView navigation must run there, while script
        // calls arrive on another thread.
        activity.runOnUiThread {
            goBackOrFinish()
        }
    }

    @JavascriptInterface
    fun getAccessToken(): String {
        return Api.getAccessTokenV2()
    }

    @JavascriptInterface
    fun getLanguage(): String {
        return LanguageUtil.currentLocale.language
    }

    @JavascriptInterface
    fun getAppVersionCode(): Int {
        return AppUtils.getAppVersionCode()
    }

    @JavascriptInterface
    fun getAppVersionName(): String {
        return AppUtils.getAppVersionName()
    }

    @JavascriptInterface
    fun getDebugInfo(): String {
        // Serialises a DebugInfo to JSON. The OS field joins the SDK level, codename and release
        // with slashes, for example 34 / REL / 14. Screen size reads as width x height, such as
        // 1080x2400.
        return GsonUtils.toJson(
            DebugInfo(
                "${Build.VERSION.SDK_INT} / ${Build.VERSION.CODENAME} / ${Build.VERSION.RELEASE}",
                Build.BRAND,
                Build.DEVICE,
                Build.MANUFACTURER,
                Build.PRODUCT,
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(),
                "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}",
                UserInfoProvider.getUser()?.id,
                UserInfoProvider.isLoggedIn()
            )
        )
    }

    @JavascriptInterface
    fun rateApp() {
        ShareUtils.openAppStoreListing(activity)
        UmengEventUtils.trackGoAppStore(activity, "RATE_APP")
    }

    @JavascriptInterface
    fun shareApp() {
        ShareUtils.shareApp(activity)
        UmengEventUtils.trackShareApp(activity)
    }
}
