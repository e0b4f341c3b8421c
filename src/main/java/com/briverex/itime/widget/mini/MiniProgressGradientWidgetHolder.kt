/*
 * Renders a 1x1 widget showing one time-progress percentage over a two-color shadow background
 * whose split follows the progress. The value comes from the widget's current moment for type 4,
 * or from TimeProgressUtils for the other types. An unusable moment resets the widget to type 0,
 * saves it and retries. buildRemoteView sets the title, percentage, background bitmap, click
 * intents and text colors. partiallyUpdate rewrites only the percentage text, so it relies on a
 * full build having been pushed earlier. Both share updateRemoteViewProgressText for number
 * formatting.
 */
package com.briverex.itime.widget.mini

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import app.moment.WidgetRepository
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.ui.drawable.ShadowBitmapGenerator
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.TimeProgressUtils
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getProgressPercent
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize
import java.lang.ref.WeakReference

open class MiniProgressGradientWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {

    /**
     * Sends only the tv_value text through partiallyUpdateAppWidget, so the title, background and
     * click targets from the last full build stay on screen.
     */
    override fun partiallyUpdate(widget: Widget) {
        val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_gradient)
        val progress = when (widget.progressType) {
            // progress of the widget's own time-progress moment
            4 -> {
                val moment = widget.getCurrentMoment()
                // A missing moment, or one that is not TIME_PROGRESS, switches the widget to type
                // 0 and saves it. The recursive call then takes the else branch, and the stored
                // widget no longer asks for type 4.
                if (moment == null || moment.type != MomentType.TIME_PROGRESS) {
                    widget.progressType = 0
                    WidgetRepository.save(widget)
                    partiallyUpdate(widget)
                    return
                }
                val percent = moment.getProgressPercent(false)
                // The percent is scaled to a fraction, e.g. 42 becomes 0.42, the same fraction
                // form the text formatter multiplies back by 100.
                percent / 100f
            }

            else -> {
                val progressType = widget.progressType
                // Only the requested type is computed. The !! throws if the returned lookup has no
                // entry for that type.
                val progressArray = TimeProgressUtils.calculateProgress(
                    listOf(
                        progressType
                    )
                )
                progressArray[progressType]!!.toFloat()
            }
        }
        updateRemoteViewProgressText(progress, widget, views)
        manager.partiallyUpdateAppWidget(widget.id.toInt(), views)
    }


    override fun buildRemoteView(widget: Widget): RemoteViews {
        val widgetId = widget.id.toInt()
        val progressTitles = context.resources.getStringArray(
            R.array.time_progress_widget_dashboard_titles
        )
        val progressColors =
            context.resources.getIntArray(R.array.time_progress_colors)
        val progress: Float
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_progress_mini_gradient
        )
        when (widget.progressType) {
            // progress of the widget's own time-progress moment
            4 -> {
                val moment = widget.getCurrentMoment()
                // Same fallback as in partiallyUpdate: after type 0 is saved, the whole build
                // restarts and its result is returned.
                if (moment.type != MomentType.TIME_PROGRESS) {
                    widget.progressType = 0
                    WidgetRepository.save(widget)
                    return buildRemoteView(widget)
                }
                val percent = moment.getProgressPercent(false)
                progress = percent / 100f
                views.setTextViewText(
                    R.id.tv_title,
                    moment.getName()
                )
            }

            else -> {
                val progressType = widget.progressType
                val progressArray = TimeProgressUtils.calculateProgress(
                    listOf(
                        progressType
                    )
                )
                progress = progressArray[progressType]!!.toFloat()
                // Titles for the non-moment types come from time_progress_widget_dashboard_titles,
                // indexed by the type number.
                views.setTextViewText(R.id.tv_title, progressTitles[progressType])
            }
        }
        val size = WidgetSize.ofWidget(widget)
        updateRemoteViewProgressText(progress, widget, views)
        // The background bitmap is drawn only when WidgetSize reports a positive width and height;
        // otherwise the layout's own bg image stays.
        size.takeIf { it.height > 0 && it.width > 0 }?.let {
            val bgGenerator = ShadowBitmapGenerator(it.width, it.height)
            // An Int.MAX_VALUE in bgColor selects the per-type color from time_progress_colors,
            // and any other value is used as given.
            val bgColor =
                if (widget.bgColor == Int.MAX_VALUE) progressColors[widget.progressType!!] else widget.bgColor
            // The end color takes the start color's hue shifted by 30 degrees with wrap-around,
            // e.g. 350 becomes 20. It uses a fixed saturation of 0.1 and value of 0.6, giving a
            // muted companion to the start color.
            bgGenerator.setEndColor(Color.HSVToColor(FloatArray(3).apply {
                Color.colorToHSV(bgColor, this)
                this[0] = (this[0] + 30f) % 360f
                this[1] = 0.1f
                this[2] = 0.6f
            }))
            bgGenerator.setCornerRadius(dpToPx(widget.bgCornerRadius).toFloat())
            bgGenerator.setStartColor(
                bgColor
            )
            // The fraction passed is the remaining part, so 0.25 progress gives 0.75.
            bgGenerator.setFraction(1 - progress)
            val progressBmp = bgGenerator.render()
            if (progressBmp != null) {
                views.setImageViewBitmap(R.id.bg, progressBmp)
            }
        }
        // Tapping the title or value sends ACTION_TIME_PROGRESS_REFRESH to AppService, carrying
        // the widget id under both the standard app-widget extra and "id". ShareUtils wraps this
        // as a foreground pending intent.
        val intent = Intent().apply {
            action = "ACTION_TIME_PROGRESS_REFRESH"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            setClass(context, AppService::class.java)
            putExtra("id", widgetId)
            putExtra("from", "widget")
            putExtra("EXTRA_SHOW_FOREGROUND", true)
        }
        val intentPendingIntent = ShareUtils.createForegroundPendingIntent(context, widgetId, intent)
        views.setOnClickPendingIntent(
            R.id.tv_title,
            intentPendingIntent
        )
        views.setOnClickPendingIntent(
            R.id.tv_value,
            intentPendingIntent
        )
        views.setTextColors(
            listOf(
                R.id.tv_title,
                R.id.tv_value
            ),
            widget.textColor
        )
        return views
    }

    private fun updateRemoteViewProgressText(
        progress: Float,
        widget: Widget,
        views: RemoteViews,
    ) {
        // %.0f rounds to a whole number in the default locale, e.g. 0.256 becomes "26". The digits
        // are sized in dp at the font size and the percent sign at half of it. Any font size below
        // 12 is replaced by 28, giving 28 and 14.
        val value: String = String.format("%.0f", progress * 100)
        val builder = SpannableStringBuilder()
        // 设置自定义字体大小
        val textSize = if (widget.fontSize < 12) 28 else widget.fontSize
        builder.append(value, AbsoluteSizeSpan(textSize, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("%", AbsoluteSizeSpan(textSize / 2, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        views.setTextViewText(R.id.tv_value, builder)
    }

    override fun getType(): WidgetType = WidgetType.T1x1
    override fun getConfig(): WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_mini_gradient,
            title = context.getString(R.string.gradient),
            layoutStyle = 4,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            fontSizeRange = 12..56,
        )

    companion object {
        private var instance: WeakReference<MiniProgressGradientWidgetHolder>? = null
        // Same weak-reference cache as the other holders: one instance is reused until it is
        // collected, then rebuilt from the caller's context.
        fun getInstance(context: Context): MiniProgressGradientWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MiniProgressGradientWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
