/*
 * Renders the 4x1 banner widget in its pure-colour layout style (style 0), where all text is one
 * styled string in tv_title. Like the picture holder, it shares a weakly cached instance. Its
 * config limits font size to 14..56 and allows colour or image backgrounds. buildRemoteView builds
 * the text from the current moment or, when no moment is active, from the app name and version.
 */
package com.briverex.itime.widget.banner

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.setBackgroundView
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

class BannerPureColorWidgetHolder constructor(context: Context) : BaseWidgetHolder(context) {

    companion object {
        private var instance: WeakReference<BannerPureColorWidgetHolder>? = null
        fun getInstance(context: Context): BannerPureColorWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = BannerPureColorWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    private val widgetLayoutStyleConfig: WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_banner_color,
            title = context.getString(R.string.pure_color),
            layoutStyle = 0,
            moment = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR or WidgetLayoutStyleConfig.BG_SUPPORT_IMAGE,
            textColor = true,
            fontSize = true,
            fontSizeRange = 14..56
        )

    override fun getConfig(): WidgetLayoutStyleConfig {
        return widgetLayoutStyleConfig
    }

    override fun getType(): WidgetType {
        return WidgetType.T4x1
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {

        val views = RemoteViews(context.packageName, R.layout.widget_banner_pure_color)
        val moment = widget.getCurrentMoment()

        widget.setBackgroundView(views, R.id.bg)
        val builder: SpannableStringBuilder
        // With zero active moments the countdown is skipped entirely and the fallback text is
        // shown instead.
        if (MomentRepository.countActive() > 0) {
            // Every part of the countdown (hint, number, unit and name) uses the widget's font
            // size, so the user's size setting scales the whole line together.
            builder = CountdownBuilder(context)
                    .setMoment(moment)
                    .setShowName(true)
                    .setHintSize(widget.fontSize)
                    .setNumberSize(widget.fontSize)
                    .setUnitSize(widget.fontSize)
                    .setNameSize(widget.fontSize)
                    .setNormalize(true)
                    .build()
            if (!TextUtils.isEmpty(moment.note)) {
                builder.append("\n")
                // The note is two dp smaller than the countdown: a font size of 36 gives a 34 dp
                // note, and the minimum of 14 gives 12 dp.
                val sizeSpan = AbsoluteSizeSpan(widget.fontSize - 2, true)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps this size from spreading to any text appended
                // after the note.
                builder.append(moment.note, sizeSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Falls back to the app name and version
            builder = SpannableStringBuilder(context.getString(R.string.app_name) + "\n" + context.getString(R.string.version_name))
            // One span covers the whole string, including the line break, so both lines get the
            // same size.
            builder.setSpan(AbsoluteSizeSpan(widget.fontSize, true), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        views.setTextViewText(R.id.tv_title, builder)

        // A single colour applies to the whole title; the spans only set sizes.
        views.setTextColor(R.id.tv_title, widget.textColor)

        WidgetTools.attachClickIntent(context, views, widget, listOf(R.id.bg))

        return views
    }
}
