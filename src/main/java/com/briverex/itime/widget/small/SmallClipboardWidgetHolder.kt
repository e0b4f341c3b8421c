/*
 * Builds the 2x2 clipboard countdown widget. buildRemoteView reads the widget's current moment and
 * takes the day count and hint text from CountdownBuilder. It lays them out as prefix, number and
 * day unit under the moment's name, then draws one rounded background bitmap. getConfig exposes
 * font size, colour and alpha, plus corner radius below Android 12, and getInstance shares one
 * weakly held holder.
 */
package com.briverex.itime.widget.small

import android.content.Context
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
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize
import java.lang.ref.WeakReference

class SmallClipboardWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun getType(): WidgetType {
        return WidgetType.T2x2
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_clipboard,
            context.getString(R.string.clipboard),
            1,
            fontSize = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            textColor = false,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
            backgroundAlpha = true,
            fontSizeRange = (20..100),
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_2x2_clipboard)


        val m = widget.getCurrentMoment()
        // Hint text is shown only when the target date-time is already in the past. The number
        // size set here is not used for tv_days.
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
        rv.setTextViewText(R.id.tv_title,m.name)
        // 内容
        rv.setTextViewText(R.id.tv_prefix,builder.hintText)
        rv.setTextViewText(R.id.tv_days,days.absInt().toString())
        // widget.fontSize is read as sp, within the 20..100 range declared in getConfig.
        rv.setTextViewTextSize(R.id.tv_days, TypedValue.COMPLEX_UNIT_SP, widget.fontSize.toFloat())
        rv.setTextViewText(R.id.tv_suffix,context.getString(R.string.count_unit_day))

        // 背景
        val widgetSize = WidgetSize.ofWidget(widget)
        val bgBuilder = RoundRectBitmapBuilder(widgetSize.width, widgetSize.height)
        // The corner radius is stored in dp and converted to pixels before drawing.
        bgBuilder.setRadius(widget.bgCornerRadius.dpToPx().toFloat())
        bgBuilder.color = widget.bgColor.toInt()
        val bitmap = bgBuilder.toBitmap()
        // If no bitmap is produced, the background view keeps whatever the layout defines.
        if (bitmap != null) {
            rv.setImageViewBitmap(R.id.background, bitmap)
        }

        // 点击事件
        WidgetTools.attachClickIntent(context, rv, widget, listOf(R.id.background))

        return rv
    }

    companion object {
        private var instance: WeakReference<SmallClipboardWidgetHolder>? = null

        fun getInstance(context: Context): SmallClipboardWidgetHolder {
            // A new holder is created only after the previous one has been garbage collected.
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallClipboardWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
