/*
 * Builds the 2x2 image widget for the widget's current moment, drawn over its background image.
 * The widget shows a countdown, the moment's name and a date subtitle. Time-progress moments also
 * get a ring drawn as a bitmap. The holder is shared through a weakly held instance and reports
 * layoutStyle 0, which the provider uses to pick it. Only the background image view receives the
 * click intent.
 */
package com.briverex.itime.widget.small

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.ui.drawable.PercentRingDrawable
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.applyBackground
import com.briverex.itime.util.ext.getAnniversaryText
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.ext.getProgressPercent
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.util.ext.withAlpha
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference

class SmallImageWidgetHolder(context: Context) : BaseWidgetHolder(context) {
    companion object {

        private var instance: WeakReference<SmallImageWidgetHolder>? = null
        fun getInstance(context: Context): SmallImageWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallImageWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    override fun getType(): WidgetType = WidgetType.T2x2
    /**
     * Unlike the holiday holder, this one allows every background kind, including blur.
     */
    override fun getConfig(): WidgetLayoutStyleConfig = WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_small_image,
            title = context.getString(R.string.image),
            layoutStyle = 0,
            background = WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
            cornerRadius = Build.VERSION.SDK_INT < 31,
            textColor = true,
            backgroundSize = Build.VERSION.SDK_INT < 31,
            backgroundBlur = true,
        )

    override fun buildRemoteView(widget: Widget): RemoteViews {

        // Every later view is derived from this single moment.
        val moment = widget.getCurrentMoment()

        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_image)
        // img_moment is both the background target and, further down, the only click target.
        widget.applyBackground(remoteViews, R.id.img_moment)

        //title
        remoteViews.setTextViewText(
            R.id.tv_days,
            CountdownBuilder(context)
                .setMoment(moment)
                .setNumberSize(36)
                .setUnitSize(14)
                .setHintSize(14)
                .setShowHint(moment.getTargetDateTime().isBeforeNow())
                .setNormalize(true)
                .setShortUnits(true)
                .build()
        )

        remoteViews.setTextViewText(R.id.tv_title, moment.name)
        //subtitle
        val subTitle = StringBuilder(moment.getDateText())
        // The anniversary text goes on its own line just before the first " | " separator, or at
        // the end if there is none. For example, "A | B" becomes "A\n<anniversary> | B".
        if (moment.isAnniversary) {
            val anniversary = moment.getAnniversaryText(true, false)
            val index = subTitle.indexOf(" | ")
            subTitle.insert(if (index != -1) index else subTitle.length, "\n$anniversary")
        }
        remoteViews.setTextViewText(R.id.tv_subtitle, subTitle)

        remoteViews.setTextColor(R.id.tv_title, widget.textColor)
        remoteViews.setTextColor(R.id.tv_subtitle, widget.textColor)
        remoteViews.setTextColor(R.id.tv_days, widget.textColor)

        if (moment.type == MomentType.TIME_PROGRESS) {
            // RemoteViews cannot carry a drawable, so the ring is rendered to a bitmap and passed
            // through the view's setImageBitmap method, which RemoteViews invokes by name.
            val drawable = PercentRingDrawable(200)
            drawable.setProgress(moment.getProgressPercent(false))
            drawable.setProgressColor(widget.textColor)
            // The track uses the text colour at half alpha, so it stays visible behind the
            // progress arc.
            drawable.setTrackColor(widget.textColor.withAlpha(0.5f))

            remoteViews.setBitmap(
                R.id.progress,
                "setImageBitmap",
                drawable.createBitmap2()
            )
            remoteViews.setViewVisibility(R.id.progress, View.VISIBLE)
        } else {
            // The ring is hidden for every other moment type.
            remoteViews.setViewVisibility(R.id.progress, View.GONE)
        }

        // Only img_moment is listed here, so the text views get no click intent of their own.
        WidgetTools.attachClickIntent(
            context,
            remoteViews,
            widget,
            listOf(R.id.img_moment)
        )

        return remoteViews
    }


}
