/*
 * Fills the 4x2 time-progress widget with how much of today, this week, this month and this year
 * is left, plus an optional custom moment. buildRemoteView draws everything: progress, background
 * and text colours. partiallyUpdate sends only the progress values, so the styling from the last
 * full build stays. Each period yields a remaining fraction between 0 and 1. updateValue turns
 * that fraction into a filled bar and a percent label.
 */
package com.briverex.itime.widget.medium

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.ext.formatPercent
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getProgressPercent
import com.briverex.itime.util.ext.setBackground
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

class MediumProgressWidgetHolder(context: Context) : BaseWidgetHolder(context) {

    companion object {

        private var instance: WeakReference<MediumProgressWidgetHolder>? = null

        fun getInstance(context: Context): MediumProgressWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MediumProgressWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }

    }

    override fun getConfig(): WidgetLayoutStyleConfig = WidgetLayoutStyleConfig(
            R.drawable.preview_widget_medium_progress,
            context.getString(R.string.time_progress),
            3,
            true,
            backgroundSize = true,
            background = WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
            moment = true,
            textColor = true,

            momentType = MomentType.TIME_PROGRESS,
            fontSizeRange = 0..20
        )

    override fun getType(): WidgetType = WidgetType.T4x2

    override fun buildRemoteView(widget: Widget): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_4x2_medium_progress)
            .apply {

                updateProgressOnly(this, widget)

                widget.setBackground(this, id = R.id.bg)
                setTextColors(
                    ids = listOf(
                        R.id.tv_today,
                        R.id.tv_today_value,
                        R.id.tv_year,
                        R.id.tv_year_value,
                        R.id.tv_month,
                        R.id.tv_month_value,
                        R.id.tv_week,
                        R.id.tv_week_value,
                        R.id.tv_custom,
                        R.id.tv_custom_value
                    ),
                    color = widget.textColor
                )

            }
    }

    /**
     * Seconds per day, 86400; the week constant is 604800. Both are fixed, whatever the day's real
     * length.
     */
    private val DAY_IN_SECONDES = (24f * 3600f).toFloat()
    private val WEEK_IN_SECONDES = (7 * DAY_IN_SECONDES)

    private fun updateProgressOnly(
        remoteViews: RemoteViews,
        widget: Widget
    ) {

        val now = DateTime.now()

        // 一天
        val today = LocalDate().plusDays(1)
        val left = Duration(now, today.toDateTimeAtStartOfDay())
        updateValue(R.id.progress_today, R.id.tv_today_value, remoteViews, left.toStandardSeconds().seconds / DAY_IN_SECONDES)

        // 一周
        val weekdayValue = now.dayOfWeek
        // Adding 8 minus dayOfWeek days always lands on next Monday. On Wednesday (3) at noon that
        // is 5 days ahead, leaving 4.5 days, and 4.5 / 7 ≈ 0.643.
        val week = now.plusDays(8 - weekdayValue).toLocalDate()
        val totalWeek = Duration(now, week.toDateTimeAtStartOfDay())
        updateValue(R.id.progress_week, R.id.tv_week_value, remoteViews, totalWeek.toStandardSeconds().seconds / WEEK_IN_SECONDES)

        // 一月
        val startOfMonth = DateTime(now.year, now.monthOfYear, 1, 0, 0)
        val endOfMonth = startOfMonth.plusMonths(1)
        val monthDuration = Duration(startOfMonth, endOfMonth)
        val monthLefting = Duration(now, endOfMonth)

        val monthSeconds = monthDuration.toStandardSeconds().seconds
        val monthLeftSeconds = monthLefting.toStandardSeconds().seconds

        updateValue(R.id.progress_month, R.id.tv_month_value, remoteViews, (monthLeftSeconds.toFloat() / monthSeconds))

        // 一年
        val startOfYear = DateTime(now.year, 1, 1, 0, 0)
        val endOfYear = startOfYear.plusYears(1)
        val yearDuration = Duration(startOfYear, endOfYear)
        val yearLeft = Duration(now, endOfYear)

        val yearDurationDays = yearDuration.toStandardDays().days
        var yearLefting = yearLeft.toStandardDays().days
        // Whole days, truncated. The clamp keeps the last day of the year at 1/365 or 1/366 rather
        // than 0. With 100 full days left in a 365-day year the value is 100/365 ≈ 0.274.
        if (yearLefting <= 1) yearLefting = 1

        updateValue(R.id.progress_year, R.id.tv_year_value, remoteViews, yearLefting.toFloat() / yearDurationDays)

        // 自定义
        val moment = widget.getCurrentMoment()
        // The custom row appears only for a TIME_PROGRESS moment. Its percent is divided by 100 to
        // match the other rows' 0 to 1 scale.
        if (moment.type == MomentType.TIME_PROGRESS) {
            remoteViews.setViewVisibility(R.id.layout_custom, View.VISIBLE)
            updateValue(R.id.progress_custom, R.id.tv_custom_value, remoteViews, moment.getProgressPercent() / 100f)
            remoteViews.setTextViewText(R.id.tv_custom, moment.name)
        } else {
            remoteViews.setViewVisibility(R.id.layout_custom, View.GONE)
        }
    }

    /**
     * A new RemoteViews for the same layout that sets only progress bars, values and the custom
     * row. It is applied with partiallyUpdateAppWidget, which merges it into the views the widget
     * already shows instead of replacing them.
     */
    override fun partiallyUpdate(widget: Widget) {
        super.partiallyUpdate(widget)

        val remoteView = RemoteViews(context.packageName, R.layout.widget_4x2_medium_progress)
        updateProgressOnly(remoteView, widget)
        manager.partiallyUpdateAppWidget(widget.id.toInt(), remoteView)
    }

    /**
     * Synchronized on this holder. The bar gets the elapsed part out of 1000 while the text shows
     * the remaining fraction. A value of 0.25 fills 750 of 1000, and the label shows formatPercent
     * of 0.25.
     */
    @Synchronized
    fun updateValue(id: Int, valueId: Int, remoteView: RemoteViews, value: Float) {
        remoteView.setProgressBar(id, 1000, (1000f - value * 1000f).roundToInt(), false)
        remoteView.setTextViewText(valueId, value.formatPercent())
    }
}
