package com.briverex.itime.js

import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.user.UserInfoProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.c1_2
import com.briverex.itime.api.Api
import com.briverex.itime.bean.DebugInfo
import com.briverex.itime.util.LocaleHelper
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils

class CommonJsApi(
    var activity: Activity,
    var webView: WebView
) {

    private fun goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun back() {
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
        return LocaleHelper.currentLocale.language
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
        return GsonUtils.toJson(
            DebugInfo(
                "${Build.VERSION.SDK_INT} / ${Build.VERSION.CODENAME} / ${Build.VERSION.RELEASE}",
                Build.BRAND,
                Build.DEVICE,
                Build.MANUFACTURER,
                Build.PRODUCT,
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(),
                "${c1_2.i()}x${c1_2.g()}",
                UserInfoProvider.user?.id,
                UserInfoProvider.getInstance().isLoggedIn()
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
