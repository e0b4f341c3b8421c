/*
 * Builds the 2x2 clock_trump widget. buildRemoteView inflates a fixed layout and makes a tap start
 * AppService with the ACTION_TOAST_TIME action. getConfig turns off the moment, background and
 * corner radius options, and getInstance shares one weakly held holder.
 */
package com.briverex.itime.widget.small

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.util.PendingIntentFlags
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

class SmallClockTrumpWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun getType(): WidgetType {
        return WidgetType.T2x2
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_clock_trump,
            context.getString(R.string.clock_trump),
            7,
            moment = false,
            background = WidgetLayoutStyleConfig.BG_NOT_SUPPORT,
            cornerRadius = false,
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_2x2_clock_trump)

        // The service learns what to do only through this action string.
        val toastIntent = Intent(context, AppService::class.java).also {
            it.action = "ACTION_TOAST_TIME"
        }
        // The tap target is the framework id android.R.id.background, not an app id. Using
        // widget.id as the request code keeps one PendingIntent per widget, since otherwise equal
        // intents would share a single PendingIntent.
        rv.setOnClickPendingIntent(
            android.R.id.background,
            PendingIntent.getService(
                context,
                widget.id.toInt(),
                toastIntent,
                PendingIntentFlags.flags()
            )
        )

        return rv
    }

    companion object {
        private var instance: WeakReference<SmallClockTrumpWidgetHolder>? = null

        fun getInstance(context: Context): SmallClockTrumpWidgetHolder {
            // Returns the live cached holder, or a fresh one when the weak reference is empty or
            // cleared.
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallClockTrumpWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
