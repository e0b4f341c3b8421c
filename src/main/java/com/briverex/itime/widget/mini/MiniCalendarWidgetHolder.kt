/*
 * Renders the 2x2 calendar widget as a colored title strip stacked over a white content area,
 * showing the moment's name and how many days separate it from now. buildRemoteView draws both
 * backgrounds as bitmaps, fills the texts from CountdownBuilder and then wires a click on the root
 * view. getInstance hands out one shared holder for as long as it stays reachable.
 */
package com.briverex.itime.widget.mini

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.ui.RoundRectBitmapBuilder
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.absInt
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

open class MiniCalendarWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun buildRemoteView(widget: Widget): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_mini_calendar)
        val cornerRadius = dpToPx(widget.bgCornerRadius).toFloat()
        val titleRadius = dpToPx(32)
        // title bg
        val topBgGenerator = RoundRectBitmapBuilder(widget.width, titleRadius)
        topBgGenerator.setRadii(cornerRadius, 0f)
        topBgGenerator.color = widget.bgColor
        topBgGenerator.gradientEnabled = true
        val topBgBitmap: Bitmap? = topBgGenerator.toBitmap()
        // toBitmap may return null, and then the image view keeps whatever the layout defines.
        topBgBitmap?.let {
            views.setImageViewBitmap(R.id.bg_title, topBgBitmap)
        }
        val contentBgGenerator =
            RoundRectBitmapBuilder(widget.width, widget.height - titleRadius)

        contentBgGenerator.setRadii(0f, cornerRadius)
        contentBgGenerator.color = Color.WHITE
        // bottom content bg
        val contentBgBitmap: Bitmap? = contentBgGenerator.toBitmap()
        contentBgBitmap?.let {
            views.setImageViewBitmap(
                R.id.bg_bottom,
                contentBgBitmap
            )
        }
        // 生成数字
        val moment: Moment = widget.getCurrentMoment()
        val mCountdownTime = CountdownBuilder(context)
            .setMoment(moment)
        views.setTextViewText(R.id.tv_title, moment.getName())
        // The sign of the day count picks the suffix while the digits show the absolute value. So
        // -5 shows 5 with count_days_before, 5 shows 5 with count_days_after, and 0 falls to
        // count_days_before.
        val days = mCountdownTime.getDayCount()
        views.setTextViewText(
            R.id.tv_days,
            absInt(days).toString()
        )
        views.setTextViewText(
            R.id.tv_suffix,
            if (days > 0) context.getString(R.string.count_days_after) else context.getString(R.string.count_days_before)
        )
        // The font size is applied in sp to the day number only; getConfig limits the user's
        // choice to 12..56.
        views.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_SP, widget.fontSize.toFloat())
        WidgetTools.attachClickIntent(context, views, widget, listOf(R.id.root))
        return views
    }


    override fun getType(): WidgetType = WidgetType.T2x2


    override fun getConfig(): WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_mini_calendar,
            title = context.getString(R.string.calendar),
            layoutStyle = 0,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            cornerRadius = true,
            fontSizeRange = 12..56
        )

    companion object {
        private var instance: WeakReference<MiniCalendarWidgetHolder>? = null
        // Reuses the cached holder while the weak reference still holds it. Once that holder has
        // been collected, a fresh one is built from the given context and cached.
        fun getInstance(context: Context): MiniCalendarWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MiniCalendarWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
