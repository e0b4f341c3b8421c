package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k0_2
import com.blankj.utilcode.util.p1_2
import com.briverex.itime.R
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.calendar.IcsCalendarSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AndroidAppSettingsApi(
    var activity: Activity,
    var webView: WebView
) {

    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    @JavascriptInterface
    fun requestPinWidget(widgetType: String, layoutStyle: String) {
        k0_2.l("requestPinWidget: $widgetType, $layoutStyle")
        if (WidgetType.valueOf(widgetType.toInt())
                .requestPinWidget(p1_2.a(), layoutStyle.toInt())
        ) {
            ToastUtils.W(p1_2.a().getString(R.string.widget_add_success))
        } else {
            ToastUtils.W(p1_2.a().getString(R.string.add_failed))
        }
    }

    @JavascriptInterface
    fun subscribeICS(url: String) {
        k0_2.l("subscribeICS: $url")
        scope.launch {
            IcsCalendarSync.importIcs(url)
        }
    }
}
