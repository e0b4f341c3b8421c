/*
 * Renders the 2x1 dashboard-style time progress widget: a ring bitmap showing a fraction, plus a
 * title and a fixed "passed" caption. buildRemoteView builds the full layout, and partiallyUpdate
 * refreshes only the ring. Both choose the fraction the same way: from the widget's own moment
 * when progressType is 4, otherwise from TimeProgressUtils. The ring is drawn off-screen and
 * reaches the widget asynchronously through Glide. getInstance hands out one weakly cached holder.
 */
package com.briverex.itime.widget.widget2x1

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.ui.drawable.PercentRingDrawable
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.TimeProgressUtils
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.dpToPxFloat
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getProgressPercent
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.util.ext.withAlpha
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import app.moment.WidgetRepository
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
open class ProgressDashboard2x1WidgetHolder(context: Context) : BaseWidgetHolder(context) {
    /**
     * layoutStyle 3 is the key Widget2x1Provider compares with Widget.layoutStyle to route a
     * widget to this holder.
     */
    override fun getConfig(): WidgetLayoutStyleConfig = WidgetLayoutStyleConfig(
        previewImage = R.drawable.preview_widget_mini_progress_dashboard,
        title = context.getString(R.string.pure_color),
        layoutStyle = 3,
        background = WidgetLayoutStyleConfig.BG_ALL_SUPPROT,
        textColor = true,
        backgroundAlpha = true,
        cornerRadius = true,
        timeProgressType = true,
    )

    override fun getType(): WidgetType = WidgetType.T2x1

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val titles =
            context.resources.getStringArray(R.array.time_progress_widget_dashboard_titles)
        val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_progress)
        val progressPercent: Float
        val progressType = widget.progressType
        // Type 4 shows the progress of the widget's own moment
        if (progressType == 4) {
            val event = widget.getCurrentMoment()
            // When the bound moment is missing or is not a time-progress moment, the widget is
            // switched to type 0 for good and saved, then rebuilt. Type 0 takes the else branch,
            // so the recursion stops after one extra call.
            if (event == null || event.type != MomentType.TIME_PROGRESS) {
                widget.progressType = 0
                WidgetRepository.save(widget)
                return buildRemoteView(widget)
            }
            // Dividing by 100 turns a percentage into the fraction the ring expects, e.g. 42
            // becomes 0.42.
            progressPercent = event.getProgressPercent() / 100f
            views.setTextViewText(R.id.tv_title, event.name)
        } else {
            // The ring shows one minus the value calculateProgress maps to this type, e.g. 0.25
            // gives 0.75. The map must hold progressType, and progressType must also be a valid
            // index into the titles array.
            progressPercent = 1 -
                    TimeProgressUtils.calculateProgress(listOf(progressType))[progressType]!!
            views.setTextViewText(R.id.tv_title, titles[progressType])
        }
        views.setTextViewText(
            R.id.tv_desc,
            context.getString(R.string.passed)
        )
        updateRemoteViewCircularProgress(views, progressPercent, widget)
        widget.updateWidgetBackground(views, R.id.bg)

        // Tapping the title or the caption sends ACTION_TIME_PROGRESS_REFRESH to AppService, with
        // the widget id under both the AppWidgetManager key and "id".
        val intent = Intent()
        intent.action = "ACTION_TIME_PROGRESS_REFRESH"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id.toInt())
        intent.setClass(context, AppService::class.java)
        intent.putExtra("id", widget.id.toInt())
        intent.putExtra("from", "widget")
        intent.putExtra("EXTRA_SHOW_FOREGROUND", true)
        val pendingIntent = ShareUtils.createForegroundPendingIntent(
            context,
            widget.id.toInt(),
            intent,
        )
        views.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
        views.setOnClickPendingIntent(R.id.tv_desc, pendingIntent)

        views.setTextColor(R.id.tv_title, widget.textColor.toInt())
        // The caption uses the text color at 60% alpha; the ring track uses the same color at 50%.
        views.setTextColor(R.id.tv_desc, widget.textColor.toInt().withAlpha(0.6f))
        return views
    }

    /**
     * Draws a 56dp ring with the fraction scaled to 1000 steps, so 0.4567 becomes
     * roundToInt(456.7) = 457. Glide then loads the generated bitmap, and AppWidgetTarget sets it
     * on R.id.progress and pushes the views to the widget id once it is ready, which is after this
     * method returns.
     */
    private fun updateRemoteViewCircularProgress(
        views: RemoteViews,
        progressPercent: Float,
        widget: Widget
    ) {
        val circularDrawable = PercentRingDrawable(dpToPx(56))
        circularDrawable.setMaxValue(1000)
        circularDrawable.setProgress((progressPercent * 1000f).roundToInt())
        circularDrawable.setProgressColor(widget.textColor.toInt())
        circularDrawable.setShowPercentSign(true)
        circularDrawable.setTrackColor(widget.textColor.toInt().withAlpha(0.5f))
        circularDrawable.setTextSize(14.dpToPxFloat)
        GlideHelper.with(Utils.getApp())
            .asBitmap()
            .load(circularDrawable.createBitmap2())
            .into(
                AppWidgetTarget(
                    context,
                    R.id.progress,
                    views,
                    widget.id.toInt()
                )
            )
    }

    /**
     * The new RemoteViews carries only the ring, so partiallyUpdateAppWidget leaves the title,
     * caption, colors and click handling from the last full build in place. The type-4 fallback
     * works the same way as in buildRemoteView.
     */
    override fun partiallyUpdate(widget: Widget) {
        super.partiallyUpdate(widget)

        val views = RemoteViews(context.packageName, R.layout.widget_progress_mini_progress)
        val progressPercent: Float
        val progressType = widget.progressType
        if (progressType == 4) {
            val event = widget.getCurrentMoment()
            if (event == null || event.type != MomentType.TIME_PROGRESS) {
                widget.progressType = 0
                WidgetRepository.save(widget)
                partiallyUpdate(widget)
                return
            }
            progressPercent = event.getProgressPercent() / 100f
        } else {
            progressPercent = 1 -
                    TimeProgressUtils.calculateProgress(listOf(progressType))[progressType]!!
        }
        updateRemoteViewCircularProgress(views, progressPercent, widget)
        manager.partiallyUpdateAppWidget(widget.id.toInt(), views)
    }

    companion object {
        /**
         * Held weakly so the holder can be collected; getInstance then builds a new one with the
         * caller's context.
         */
        private var instance: WeakReference<ProgressDashboard2x1WidgetHolder>? = null
        fun getInstance(context: Context): ProgressDashboard2x1WidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = ProgressDashboard2x1WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
