/*
 * Renders the 4x1 banner widget in its picture layout style (style 1) into RemoteViews. The
 * companion hands out one shared holder, held only through a weak reference. The config tells the
 * settings screen which options to offer. buildRemoteView reads the widget's current moment and
 * fills in the background, countdown, date, title and note, then colours the texts and wires up
 * the tap.
 */
package com.briverex.itime.widget.banner

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getDetailText
import com.briverex.itime.util.ext.setBackgroundView
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

class BannerPictureWidgetHolder constructor(context: Context) : BaseWidgetHolder(context) {

    companion object {
        /**
         * Held weakly so the cached holder can be collected; after that, getInstance builds a new
         * one from whatever context that call passes in.
         */
        private var instance: WeakReference<BannerPictureWidgetHolder>? = null
        fun getInstance(context: Context): BannerPictureWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = BannerPictureWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    private val widgetLayoutStyleConfig: WidgetLayoutStyleConfig =
        WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_banner_picture,
            title = context.getString(R.string.image),
            layoutStyle = 1,
            moment = true,
            background = WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
            textColor = true,
            fontSize = true,
        )

    override fun getConfig(): WidgetLayoutStyleConfig {
        return widgetLayoutStyleConfig
    }

    override fun getType(): WidgetType {
        return WidgetType.T4x1
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val moment = widget.getCurrentMoment()
        val views = RemoteViews(context.packageName, R.layout.widget_banner_picture)

        widget.setBackgroundView(views, R.id.bg)

        // The countdown sizes are fixed here, at 24 for the number and 12 for hint and unit,
        // rather than taken from widget.fontSize.
        views.setTextViewText(R.id.tv_days,
                CountdownBuilder(context)
                        .setMoment(moment)
                        .setUnitSize(12)
                        .setHintSize(12)
                        .setNumberSize(24)
                        .setShowUnit(true)
                        .setNormalize(true)
                        .build())

        views.setTextViewText(R.id.tv_date,
                moment.getDetailText())
        views.setTextViewText(R.id.tv_title,
                moment.name)

        // All four text views take the same single colour from the widget settings, including
        // tv_note, which may be hidden below.
        val textIds = listOf(R.id.tv_days, R.id.tv_title, R.id.tv_date, R.id.tv_note)
        views.setTextColors(textIds, widget.textColor)

        // TextUtils.isEmpty is true for both a null and an empty note. Visibility is set in both
        // branches, so whether the note row shows never depends on the layout's default.
        if (TextUtils.isEmpty(moment.note)) {
            views.setViewVisibility(R.id.tv_note, View.GONE)
        } else {
            views.setViewVisibility(R.id.tv_note, View.VISIBLE)
            views.setTextViewText(R.id.tv_note, moment.note)
        }

        // Only the bg view receives the click intent.
        WidgetTools.attachClickIntent(context, views, widget, listOf(R.id.bg))

        return views
    }
}
