/*
 * Exposes two actions to page script. The first asks WidgetType to pin a widget and reports the
 * result as a toast. The second passes a URL to ICalendarUtil.subscribe, which runs on a
 * coroutine.
 */
package com.briverex.itime.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.calendar.ICalendarUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AndroidAppSettingsApi(
    var activity: Activity,
    var webView: WebView
) {

    /**
     * Coroutines launched here run on the main dispatcher, whereas JavaScript interface calls
     * arrive on a background thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    @JavascriptInterface
    fun requestPinWidget(widgetType: String, layoutStyle: String) {
        LogUtils.d("requestPinWidget: $widgetType, $layoutStyle")
        // Both arguments come in as strings and are parsed with toInt, so non-numeric text throws.
        // A true result shows the success toast and false shows the failure toast.
        if (WidgetType.valueOf(widgetType.toInt())
                .requestPinWidget(Utils.getApp(), layoutStyle.toInt())
        ) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.widget_add_success))
        } else {
            ToastUtils.showShort(Utils.getApp().getString(R.string.add_failed))
        }
    }

    @JavascriptInterface
    fun subscribeICS(url: String) {
        LogUtils.d("subscribeICS: $url")
        // The subscription is launched rather than awaited, so the script call returns at once.
        scope.launch {
            ICalendarUtil.subscribe(url)
        }
    }
}
