/*
 * Builds the 2x2 retro clock widget. buildRemoteView only inflates the layout and applies the
 * background via updateWidgetBackground; it sets no text and attaches no click intent. getConfig
 * enables the moment option and a colour background, with corner radius only below Android 12, and
 * getInstance shares one weakly held holder.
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

class SmallClockRetroWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun getType(): WidgetType {
        return WidgetType.T2x2
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_clock_retro,
            context.getString(R.string.retro_clock),
            5,
            moment = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_2x2_clock_retro)

        // The background is the only per-widget value applied to these views.
        widget.updateWidgetBackground(rv, R.id.bg)
        return rv

    }

    companion object {
        private var instance: WeakReference<SmallClockRetroWidgetHolder>? = null

        fun getInstance(context: Context): SmallClockRetroWidgetHolder {
            // Reuses the cached holder until it is collected, then builds a new one from this
            // call's context.
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallClockRetroWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
