/*
 * Builds the 2x2 clock home-screen widget. A cached holder reports the widget type and its picker
 * configuration. For display it inflates the clock layout and applies the widget's stored
 * background to the view with id bg.
 */
package com.briverex.itime.widget.small

import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig

import java.lang.ref.WeakReference

class SmallClockWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    companion object {
        private var mInstance: WeakReference<SmallClockWidgetHolder>? = null

        /**
         * Returns the cached holder while it is still strongly reachable elsewhere. Once the weak
         * reference is cleared, a new holder is built with the given context and cached, so the
         * context passed on later calls is ignored while a cached holder lives.
         */
        fun getInstance(context: Context): SmallClockWidgetHolder {
            var holder = mInstance?.get()
            if (holder == null) {
                holder = SmallClockWidgetHolder(context)
                mInstance = WeakReference(holder)
            }
            return holder
        }
    }

    override fun getType(): WidgetType = WidgetType.T2x2

    override fun getConfig(): WidgetLayoutStyleConfig {
        // cornerRadius is true only on releases before Android 12 (API 31). layoutStyle is passed
        // through as given.
        return WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_small_widget_clock,
            title = context.getString(R.string.clock),
            layoutStyle = 4,
            backgroundAlpha = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_clock)
        widget.updateWidgetBackground(remoteViews, R.id.bg)
        return remoteViews
    }

}
