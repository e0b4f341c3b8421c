/*
 * Renders a 1x1 widget showing one time-progress percentage over a wave-fill background drawn at
 * the progress level. Progress comes from the widget's current moment for type 4, or from
 * TimeProgressUtils otherwise. An unusable moment resets the widget to type 0, saves it and
 * retries. buildRemoteView produces the full view: title, wave bitmap, tap intents, text colors,
 * and a smaller title for small fonts. partiallyUpdate replaces only the percentage text and
 * depends on an earlier full build. The wave shape is randomized on each full build, so successive
 * rebuilds look different.
 */
package com.briverex.itime.widget.mini

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.RemoteViews
import app.moment.WidgetRepository
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.ui.drawable.WaveProgressDrawable
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.TimeProgressUtils
import com.briverex.itime.util.ext.darken
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getProgressPercent
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.util.ext.withAlpha
import com.briverex.itime.util.ext.withAlphaInt
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize
import java.lang.ref.WeakReference
import kotlin.random.Random

open class MiniProgressWaveWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {

    /**
     * Pushes only the new tv_value text via partiallyUpdateAppWidget; the title, wave bitmap and
     * tap targets remain from the last full build.
     */
    override fun partiallyUpdate(widget: Widget) {
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_progress_mini_wave
        )
        val progress = when (widget.progressType) {
            // progress of the widget's own time-progress moment
            4 -> {
                val moment = widget.getCurrentMoment()
                // A null or non-TIME_PROGRESS moment switches the widget to type 0 and saves it,
                // so the recursive call computes a type-0 value instead.
                if (moment == null || moment.type != MomentType.TIME_PROGRESS) {
                    widget.progressType = 0
                    WidgetRepository.save(widget)
                    partiallyUpdate(widget)
                    return
                }
                val percent = moment.getProgressPercent(false)
                // Scaled to a fraction, e.g. 42 becomes 0.42, matching the else branch, since both
                // are multiplied by 100 for display.
                percent / 100f
            }
            else -> {
                val progressType = widget.progressType
                val progressArray = TimeProgressUtils.calculateProgress(
                    listOf(
                        progressType
                    )
                )
                // Only this one type is requested. The !! throws if the lookup comes back without
                // that key.
                progressArray[progressType]!!.toFloat()
            }
        }
        updateRemoteViewProgressText(progress, widget, views)
        manager.partiallyUpdateAppWidget(widget.id.toInt(), views)
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val widgetId = widget.id.toInt()
        // Unlike the gradient holder, titles come from time_progress_widget_title, indexed by the
        // type number in the else branch.
        val progressTitles = context.resources.getStringArray(
            R.array.time_progress_widget_title
        )
        val progressColors = context.resources.getIntArray(R.array.time_progress_colors)
        val progress: Float
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_progress_mini_wave
        )
        when (widget.progressType) {
            // progress of the widget's own time-progress moment
            4 -> {
                val moment = widget.getCurrentMoment()
                // After type 0 is saved, the build starts over and returns that result instead of
                // continuing here.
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
                views.setTextViewText(R.id.tv_title, progressTitles[progressType])
            }
        }
        val size = WidgetSize.ofWidget(widget)
        updateRemoteViewProgressText(progress, widget, views)
        // Drawing is skipped when either dimension is zero or negative, leaving the layout's own
        // bg image.
        size.takeIf { it.height > 0 && it.width > 0 }?.let {
            val bgGenerator = WaveProgressDrawable(it.width, it.height)
            val bgColor =
                if (widget.bgColor == Int.MAX_VALUE || widget.bgColor == Color.WHITE || widget.bgColor == Color.TRANSPARENT) progressColors[widget.progressType!!] else widget.bgColor
            // One base color yields three shades: a low-alpha background via withAlphaInt(50), a
            // darkened half-alpha wave and a 0.6-alpha wave.
            bgGenerator.setBackgroundColor(bgColor.withAlphaInt(50))
            bgGenerator.setCornerRadius(dpToPx(widget.bgCornerRadius).toFloat())
            // Amplitude and wave height are each picked independently from 12 to 35 dp, because
            // nextInt excludes its upper bound. So every full rebuild draws a new wave shape.
            bgGenerator.setWaveAmplitude(dpToPx(Random.nextInt(12, 36)))
            bgGenerator.setWaveHeight(dpToPx(Random.nextInt(12, 36)))
            // Receives the same fraction that the text shows as a percentage.
            bgGenerator.setProgress(progress)
            bgGenerator.setWaveColors(
                bgColor.darken(0.8f).withAlpha(0.5f),
                bgColor.withAlpha(0.6f)
            )
            val progressBmp = bgGenerator.renderBitmap()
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
        // Font sizes from 1 to 16 shrink the title to 8 sp. A size of 0 or below, or above 16,
        // leaves the layout's title size.
        if (widget.fontSize in 1..16) {
            views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 8f)
        }
        return views
    }

    private fun updateRemoteViewProgressText(
        progress: Float,
        widget: Widget,
        views: RemoteViews,
    ) {
        // Rounds to a whole percent in the default locale, e.g. 0.256 shows "26". A font size
        // below 12 becomes 28 dp for the digits and 14 dp for the percent sign.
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
            previewImage = R.drawable.preview_widget_mini_progress,
            title = context.getString(R.string.wave),
            layoutStyle = 2,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            fontSizeRange = 12..56,
        )

    companion object {
        private var instance: WeakReference<MiniProgressWaveWidgetHolder>? = null
        // Returns the cached holder until the weak reference is cleared, then builds and caches a
        // new one from the given context.
        fun getInstance(context: Context): MiniProgressWaveWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MiniProgressWaveWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
