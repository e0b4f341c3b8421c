/*
 * Builds the 2x2 holiday widget, which shows how many days remain until the next weekend and until
 * the first day of the next vacation that HuangLiRepository returns. One holder is shared through
 * a weakly held instance, and its config reports layoutStyle 3. SmallWidgetProvider matches a
 * widget's stored layoutStyle against that value to choose this holder. buildRemoteView inflates a
 * fresh layout on each call, applies the background, fills in both countdowns, and then sets the
 * text colours.
 */
package com.briverex.itime.widget.small

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.util.ext.applyBackground
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.util.ext.withAlpha
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference
import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.LocalDate

class SmallHolidayWidgetHolder(context: Context) : BaseWidgetHolder(context) {

    companion object {
        /**
         * Weak reference, so a new holder is created once the previous one has been collected and
         * nothing else holds it.
         */
        private var instance: WeakReference<SmallHolidayWidgetHolder>? = null
        fun getInstance(context: Context): SmallHolidayWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallHolidayWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    override fun getType(): WidgetType = WidgetType.T2x2
    /**
     * The corner radius and background size options are offered only when SDK_INT is below 31.
     */
    override fun getConfig(): WidgetLayoutStyleConfig = WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_small_widget_holiday,
            title = context.getString(R.string.holiday),
            layoutStyle = 3,
            backgroundAlpha = false,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR or WidgetLayoutStyleConfig.BG_SUPPORT_IMAGE,
            cornerRadius = Build.VERSION.SDK_INT < 31,
            textColor = true,
            backgroundSize = Build.VERSION.SDK_INT < 31,
            backgroundBlur = false,
        )

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_holiday)
        widget.applyBackground(remoteViews, R.id.bg)

        val dateFormatStr = context.getString(R.string.format_mm_dd)
        val today = LocalDate.now()
        // Joda puts Saturday in the Monday-to-Sunday week. From Wednesday this gives 3 days. On
        // Saturday it is today, giving 0. On Sunday it gives the previous Saturday plus
        // one, which is today, giving 0.
        var nextWeekend = today.withDayOfWeek(DateTimeConstants.SATURDAY)
        // Joda numbers Monday as 1 and Sunday as 7, so this is true only on Sunday.
        if (today.dayOfWeek > DateTimeConstants.SATURDAY) {
            nextWeekend = nextWeekend.plusDays(1)
        }
        val weekendDays =
            Days.daysBetween(today, nextWeekend).days.toString()
        remoteViews.setTextViewText(R.id.tv_weekend_days, weekendDays)
        // The date is formatted with the pattern held in the format_mm_dd string resource.
        remoteViews.setTextViewText(R.id.tv_weekend_date, nextWeekend.toString(dateFormatStr))

        // If there is no next vacation, the three vacation text views keep whatever the layout
        // defines.
        val vacation = HuangLiRepository.findNextVacation()
        vacation?.run {
            // term comes from the vacation found above and is substituted into the
            // count_holiday_still format.
            val vacationTitle = context.getString(R.string.count_holiday_still, term)
            val firstVacation = HuangLiRepository.findVacationFirstDay(vacation)
            remoteViews.setTextViewText(R.id.tv_vacation_name, vacationTitle)
            remoteViews.setTextViewText(
                R.id.tv_vacation_date,
                firstVacation.localDate.toString(dateFormatStr)
            )
            // Counts whole days from today to the vacation's first day, so a first day ten days
            // ahead shows "10".
            val vacationDays =
                Days.daysBetween(today, firstVacation.localDate).days.toString()
            remoteViews.setTextViewText(R.id.tv_vacation_days, vacationDays)
        }

        // Colours are applied even when no vacation was found, so the layout's placeholder text
        // also takes the widget colour.
        remoteViews.setTextColors(
            listOf(
                R.id.tv_weekend, R.id.tv_weekend_days, R.id.tv_weekend_date,
                R.id.tv_vacation_name, R.id.tv_vacation_date, R.id.tv_vacation_days
            ),
            widget.textColor
        )
        // The unit labels are dimmed to 30% alpha of the widget's text colour.
        remoteViews.setTextColors(
            listOf(R.id.tv_weekend_unit, R.id.tv_vacation_unit),
            widget.textColor.withAlpha(0.3f)
        )

        return remoteViews

    }


}
