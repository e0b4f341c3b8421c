/*
 * Renders the 4x2 real-time countdown widget into RemoteViews and keeps its countdown rows
 * current. buildRemoteView sets the title, colours, background and click target, hands the title
 * and period rows to fillText, then registers the widget id in RealTimeService.realTimeWidgetIds.
 * updateText runs the same fillText on a blank RemoteViews of the same layout and sends it as a
 * partial update. One holder is shared through a weakly held companion instance.
 */
package com.briverex.itime.widget.medium

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.RealTimeService
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.absInt
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getDetailSummary
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize

import java.lang.ref.WeakReference

/**
 * Holder for the 4x2 real-time layout. A full build fills every part, and updateText pushes the
 * countdown rows again on each tick.
 */
class MediumRealTimeWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {

    override fun getType(): WidgetType = WidgetType.T4x2

    /**
     * The arguments are positional. Two of the flags are true only on releases before Android 12
     * (API level S), so the same widget reports a different style config depending on the device's
     * OS version.
     */
    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_widget_medium_realtime,
            context.getString(R.string.realtime),
            0,
            true,
            false,
            true,
            WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
            true,
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
            true,
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val moment = widget.getCurrentMoment()
        // The id is narrowed to Int for the widget APIs and widened back to Long when it is stored
        // in realTimeWidgetIds.
        val widgetId = widget.id.toInt()
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x2_real_time)

        val dateText = moment.getDetailSummary()
        remoteViews.setTextViewText(R.id.tv_title, moment.name)
        remoteViews.setTextViewText(R.id.tv_date, dateText)
        remoteViews.setViewVisibility(R.id.tv_title, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.linear_title, View.VISIBLE)
        // This list names every title, number and unit view in the layout. A new countdown row
        // needs its ids added here, or its text will not follow widget.textColor.
        remoteViews.setTextColors(
            arrayListOf(
                R.id.tv_title,
                R.id.tv_date,
                R.id.tv_year,
                R.id.tv_month,
                R.id.tv_week,
                R.id.tv_days,
                R.id.tv_hours,
                R.id.tv_minutes,
                R.id.tv_secs,
                R.id.unit_year,
                R.id.unit_month,
                R.id.unit_week,
                R.id.unit_days,
                R.id.unit_hours,
                R.id.unit_minute,
                R.id.unit_second
            ),
            widget.textColor
        )
        // RemoteViews.setInt calls the named method on the target view with an int argument. Here
        // it tints both divider views with the text colour, so the lines match the text.
        remoteViews.setInt(R.id.tv_line_1, "setBackgroundColor", widget.textColor)
        remoteViews.setInt(R.id.tv_line_2, "setBackgroundColor", widget.textColor)
        // Fills the title and countdown rows into the RemoteViews returned here.
        fillText(context, manager, widget, remoteViews)

        // The moment background is drawn into img_moment. The same view is the only click target
        // registered below.
        widget.updateWidgetBackground(remoteViews, R.id.img_moment)

        WidgetTools.attachClickIntent(
            context, remoteViews, widget,
            listOf(R.id.img_moment)
        )

        // 添加实时更新
        RealTimeService.realTimeWidgetIds.add(widgetId.toLong())
        // The id is added to the set on every full build. A set entry removed when the widget's
        // options change comes back the next time this method runs.
        return remoteViews
    }

    /**
     * This method uses the context and manager passed in for both the size lookup and the partial
     * update.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun updateText(context: Context, appWidgetManager: AppWidgetManager, widget: Widget) {
        val widgetId = widget.id.toInt()
        // A fresh RemoteViews carries only the title and countdown actions recorded by fillText.
        // With the partial update below, those actions merge into the widget's current views, so
        // the background and click intent from the full build stay in place.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x2_real_time)
        fillText(context, appWidgetManager, widget, remoteViews)
        appWidgetManager.partiallyUpdateAppWidget(
            widgetId,
            remoteViews
        )
    }

    private fun fillText(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widget: Widget,
        remoteViews: RemoteViews
    ) {
        val moment = widget.getCurrentMoment()
        val widgetId = widget.id.toInt()
        // A new builder is created on each call, so no countdown state carries over from the
        // previous tick. refreshCountdown runs before buildPeriod reads the period.
        val countdown = CountdownBuilder(context).setMoment(moment)
        countdown.refreshCountdown()

        // The title row is only shown when the widget is not too wide
        val size = WidgetSize.ofID(appWidgetManager, widgetId)
        // The boundary is inclusive. A ratio of exactly 3.8 still shows the title and date, while
        // 4.0 sets both title views to GONE. The check reads the widget's size on every call, so a
        // resize takes effect on the next tick.
        if (size.ratio() <= 3.8) {
            val dateText = moment.getDetailSummary()
            remoteViews.setTextViewText(R.id.tv_title, moment.name)
            remoteViews.setTextViewText(R.id.tv_date, dateText)
            remoteViews.setViewVisibility(R.id.tv_title, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.linear_title, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.tv_title, View.GONE)
            remoteViews.setViewVisibility(R.id.linear_title, View.GONE)
        }

        val dt = countdown.buildPeriod()
        // Each unit row is hidden when its component is exactly zero; otherwise it is shown with
        // its value passed through absInt. For example, 0 years, 2 months and 0 weeks hides the
        // year and week rows and shows the month row as 2.
        if (dt.years == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_years, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_years, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_year, dt.years.absInt().toString())
        }
        if (dt.months == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_months, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_months, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_month, dt.months.absInt().toString())
        }
        if (dt.weeks == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_weeks, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_weeks, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_week, dt.weeks.absInt().toString())
        }
        if (dt.days == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_days, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_days, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_days, dt.days.absInt().toString())
        }
        if (dt.hours == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_hours, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_hours, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_hours, dt.hours.absInt().toString())
        }
        if (dt.minutes == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_minutes, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_minutes, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_minutes, dt.minutes.absInt().toString())
        }
        if (dt.seconds == 0) {
            remoteViews.setViewVisibility(R.id.linear_countdown_seconds, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_countdown_seconds, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_secs, dt.seconds.absInt().toString())
        }
    }

    companion object {
        /**
         * The holder is only weakly reachable from here. Once no caller keeps it, it can be
         * collected, and the next getInstance builds a new one.
         */
        private var instance: WeakReference<MediumRealTimeWidgetHolder>? = null

        /**
         * While a cached holder is alive, the context argument is ignored and the holder keeps the
         * context it was first created with.
         */
        fun getInstance(context: Context): MediumRealTimeWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MediumRealTimeWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

}
