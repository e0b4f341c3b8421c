/*
 * Fills the RemoteViews for a 1x1 pure-color countdown widget. A single weakly held instance is
 * shared through getInstance, and its style config is built once and returned by getConfig.
 * buildRemoteView turns a stored Widget into views: background settings, text colors, the current
 * moment's title, and a day count whose sign picks the suffix text. The day count's text size
 * follows widget.fontSize.
 */
package com.briverex.itime.widget.mini

import android.content.Context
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
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig

import java.lang.ref.WeakReference

open class MiniPureColorWidgetHolder(context: Context) : BaseWidgetHolder(context) {

    companion object {
        /**
         * Held weakly so the cached holder can be collected once no caller keeps it; getInstance
         * then builds a fresh one on its next call.
         */
        private var instance: WeakReference<MiniPureColorWidgetHolder>? = null
        fun getInstance(context: Context): MiniPureColorWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MiniPureColorWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    private val widgetLayoutStyleConfig: WidgetLayoutStyleConfig = run {

        // MiniWidgetProvider picks this holder when this config's layoutStyle equals
        // widget.layoutStyle, and fontSizeRange = 18..56 is the span of sizes meant for the day
        // count.
        val progressGradient = WidgetLayoutStyleConfig(
            R.drawable.preview_widget_mini_pure,
            context.getString(R.string.pure_color),
            1,
            true,
            fontSize = true,
            textColor = true,
            WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
            true,
            backgroundBlur = true,
            cornerRadius = true,
            fontSizeRange = 18..56,
        )
        progressGradient
    }

    override fun buildRemoteView(widget: com.briverex.itime.bean.Widget): RemoteViews {
        val remoteViews =
            RemoteViews(context.packageName, R.layout.widget_mini_pure_color)

        val bg = RoundRectBitmapBuilder(widget.width, widget.height)
        bg.setRadius(dpToPx(widget.bgCornerRadius).toFloat())
        bg.color = widget.bgColor
        bg.alpha = widget.bgAlpha
        widget.updateWidgetBackground(remoteViews, R.id.bg)

        // One color goes to all three text views, so title, number and suffix always match.
        val textColorRids = listOf(R.id.tv_title, R.id.tv_days, R.id.tv_suffix)
        remoteViews.setTextColors(textColorRids, widget.textColor)

        val moment = widget.getCurrentMoment()
        val countdownBuilder = CountdownBuilder(context).setMoment(moment)
        remoteViews.setTextViewText(R.id.tv_title, moment.name)

        // The number text comes from absInt, while the sign picks the suffix: dayCount 3 shows "3"
        // with count_days_after, and both 0 and -5 take count_days_before, the last shown as "5".
        val dayCount = countdownBuilder.getDayCount()
        remoteViews.setTextViewText(R.id.tv_days, (dayCount.absInt()).toString())
        val suffix = if (dayCount > 0) {
            context.getString(R.string.count_days_after)
        } else {
            context.getString(R.string.count_days_before)
        }
        remoteViews.setTextViewText(R.id.tv_suffix, suffix)

        // Only the day count is resized, in sp, so the title and suffix keep their layout sizes.
        remoteViews.setTextViewTextSize(
            R.id.tv_days,
            TypedValue.COMPLEX_UNIT_SP,
            widget.fontSize.toFloat()
        )
        // The click intent is bound to the root view, so a tap anywhere on the widget triggers it.
        WidgetTools.attachClickIntent(context, remoteViews, widget, listOf(R.id.root))

        return remoteViews
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        return widgetLayoutStyleConfig
    }

    override fun getType(): WidgetType {
        // Must stay T1x1 to match the type used by MiniWidgetConfigActivity and
        // MiniWidgetProvider.
        return WidgetType.T1x1
    }
}
