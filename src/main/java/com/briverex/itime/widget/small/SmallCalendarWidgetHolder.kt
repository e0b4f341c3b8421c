/*
 * Builds the 2x2 calendar countdown widget. buildRemoteView reads the widget's current moment and
 * takes the day count and hint text from CountdownBuilder. It fills the title, number and date
 * rows, then draws a title strip and a lower panel as bitmaps sized to the placed widget.
 * getConfig lists the style options the editor offers, and getInstance shares one weakly held
 * holder.
 */
package com.briverex.itime.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.ui.RoundRectBitmapBuilder
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.absInt
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.formatWeekday
import com.briverex.itime.util.ext.getAnniversaryText
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize
import java.lang.ref.WeakReference

class SmallCalendarWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun getType(): WidgetType {
        return WidgetType.T2x2
    }

    /**
     * Corner radius is offered only below Android 12 (API S). Font size is limited to 20..100 and
     * is applied in sp to the day number.
     */
    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_calendar,
            context.getString(R.string.calendar),
            2,
            fontSize = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            textColor = false,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
            backgroundAlpha = true,
            fontSizeRange = (20..100),
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val m = widget.getCurrentMoment()
        val rv = RemoteViews(context.packageName, R.layout.widget_2x2_calendar)
        // The hint is shown only once the target date-time has passed. Only getDayCount and
        // hintText are read back from this builder, so the number size set here never reaches
        // tv_days.
        val builder = CountdownBuilder(context)
            .setMoment(m)
            .setNumberSize(36)
            .setUnitSize(14)
            .setHintSize(14)
            .setShowHint(m.getTargetDateTime().isBeforeNow())
            .setNormalize(true)
            .setShortUnits(true)
        val days = builder.getDayCount()

        // 标题
        rv.setTextViewText(R.id.tv_title, StringBuilder(m.name).append(" ").append(builder.hintText))

        // 内容
        rv.setTextViewText(R.id.tv_days, days.absInt().toString())
        rv.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_SP, widget.fontSize.toFloat())
        val dt = StringBuilder()
        // Anniversaries show the date without its lunar form plus the anniversary text. Other
        // moments show the date text plus the weekday of targetDate. Both pairs are joined by '·'.
        if (m.isAnniversary) {
            dt.append(m.getDateText(ignoreLunar = true))
            dt.append("·")
            dt.append(m.getAnniversaryText(true))
        } else {
            dt.append(m.getDateText())
            dt.append("·")
            dt.append(m.targetDate.formatWeekday())
        }
        rv.setTextViewText(R.id.tv_date,dt)

        // 背景
        val radius = widget.bgCornerRadius.dpToPx().toFloat()
        val widgetSize = WidgetSize.ofID(AppWidgetManager.getInstance(this.context),widget.id.toInt())
        // 顶部标题背景
        val titleHeight = 32.dpToPx()
        // The title strip is 32dp tall and uses the user's colour with a gradient. The panel below
        // takes the remaining height; for example, a 300px widget with a 96px title leaves a 204px
        // panel.
        val titleBgBuilder = RoundRectBitmapBuilder(widgetSize.width, titleHeight)
        titleBgBuilder.setRadii(radius,0f)
        titleBgBuilder.color = widget.bgColor.toInt()
        titleBgBuilder.gradientEnabled = true
        rv.setImageViewBitmap(R.id.bg_title,titleBgBuilder.toBitmap())
        // 底部背景
        val bottomBgBuilder = RoundRectBitmapBuilder(widgetSize.width, widgetSize.height - titleHeight)
        // The radius arguments are swapped relative to the title strip, and this panel stays white
        // whatever bgColor is.
        bottomBgBuilder.setRadii(0f,radius)
        bottomBgBuilder.color = Color.WHITE
        rv.setImageViewBitmap(R.id.bg_bottom,bottomBgBuilder.toBitmap())


        // 点击事件
        WidgetTools.attachClickIntent(context, rv, widget, listOf(R.id.bg_title, R.id.bg_bottom))

        return rv
    }

    companion object {
        private var instance: WeakReference<SmallCalendarWidgetHolder>? = null

        fun getInstance(context: Context): SmallCalendarWidgetHolder {
            // The holder survives only while something else holds it strongly. After it is
            // collected, a new one is made with this call's context.
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallCalendarWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
