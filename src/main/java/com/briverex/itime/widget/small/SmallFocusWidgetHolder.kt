/*
 * Renders the 2x2 focus widget for one pomodoro scene: the widget's first scene, or else the
 * repository's first scene. If the shared ClockWork is running that scene, a started layout is
 * built with a stop/commit button and a tap target that opens the clock screen. Otherwise an idle
 * layout shows today's focus intervals, today and week totals, seven weekday bars, tinted icons
 * and click targets. partiallyUpdate later rewrites only the time text of the started layout.
 * Buttons send integer action codes to PomodoroService, while other taps open activities.
 */
package com.briverex.itime.widget.small

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.ui.bitmap.SolidBitmap
import com.briverex.itime.ui.bitmap.TodayFocusBitmap
import com.briverex.itime.ui.bitmap.RoundProgressBitmap
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.focus.PomodoroClockActivity
import com.briverex.itime.ui.focus.PomodoroSceneActivity
import com.briverex.itime.ui.RoundRectBitmapBuilder
import com.briverex.itime.util.ext.adjustSaturation
import com.briverex.itime.util.ext.adjustValue
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.formatDurationText
import com.briverex.itime.util.ext.setBitmapBackground
import com.briverex.itime.util.ext.setTextColors
import com.briverex.itime.util.ext.sumDurations
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.PendingIntentFlags
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.transformation.ColorTintTransformation
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize

import java.lang.ref.WeakReference

import org.joda.time.Interval
import org.joda.time.LocalDate

class SmallFocusWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    companion object {
        private var mInstance: WeakReference<SmallFocusWidgetHolder>? = null

        /**
         * Same weak-reference caching as the clock holder: a cleared reference yields a new
         * holder, and the context passed in is otherwise ignored.
         */
        fun getInstance(context: Context): SmallFocusWidgetHolder {
            var holder = mInstance?.get()
            if (holder == null) {
                holder = SmallFocusWidgetHolder(context)
                mInstance = WeakReference(holder)
            }
            return holder
        }
    }

    /**
     * pomodoroScene is set here, unlike the clock widget's config, and cornerRadius is again true
     * only before Android 12.
     */
    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_small_focus,
            title = context.getString(R.string.time_usage),
            layoutStyle = 6,
            backgroundAlpha = true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            backgroundSize = false,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
            pomodoroScene = true
        )
    }

    override fun getType(): WidgetType = WidgetType.T2x2

    /**
     * The action string is the numeric code itself. Intent matching compares actions but not
     * extras, so buttons with different codes get distinct PendingIntents even though all use the
     * widget id as request code.
     */
    private fun attachClickIntent(
        widget: Widget,
        scene: PomodoroScene,
        remoteView: RemoteViews,
        actionType: Int,
        layoutId: Int,
        isBreak: Boolean = false
    ) {
        val id = widget.id.toInt()
        val intent = Intent(context, PomodoroService::class.java).apply {
            action = "$actionType"
            putExtra("id", scene.id)
            putExtra("action", actionType)
            putExtra("break", isBreak)
        }
        val pendingIntent = ShareUtils.createForegroundPendingIntent(context, id, intent)
        remoteView.setOnClickPendingIntent(layoutId, pendingIntent)
    }

    private fun buildStartedRemoteView(
        widget: Widget,
        work: ClockWork,
        scene: PomodoroScene,
        color: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_focus_started)
        widget.updateWidgetBackground(remoteViews, R.id.bg)
        // 绘制停止按钮背景
        val radius = 32.dpToPx()
        val width = 64.dpToPx()
        val stopIcon = RoundRectBitmapBuilder(width, radius).apply {
            setRadius(radius / 2f)
            this.color = widget.bgColor.adjustSaturation(-0.3f)
        }.toBitmap()

        // If the builder returns null, iv_stop keeps whatever image the layout defines.
        stopIcon?.let {
            remoteViews.setImageViewBitmap(R.id.iv_stop, it)
        }
        // Only status 0 sets the title: workType 1 wraps the scene name in the breaking string. In
        // status 0, workType 2 sends code 200 and other types send 207. Status 3 labels the button
        // commit and sends 207 with break true. Any other status sends 200.
        when (work.status.get()) {
            0 -> {
                if (work.workType == 1) {
                    remoteViews.setTextViewText(
                        R.id.tv_title,
                        context.getString(R.string.breaking, scene.name)
                    )
                } else {
                    remoteViews.setTextViewText(R.id.tv_title, scene.name)
                }

                remoteViews.setTextViewText(R.id.tv_stop, context.getString(R.string.stop))
                if (work.workType == 2) {
                    attachClickIntent(widget, scene, remoteViews, 200, R.id.btn_stop)
                } else {
                    attachClickIntent(widget, scene, remoteViews, 207, R.id.btn_stop)
                }
            }
            3 -> {
                remoteViews.setTextViewText(R.id.tv_stop, context.getString(R.string.commit))
                attachClickIntent(widget, scene, remoteViews, 207, R.id.btn_stop, true)
            }
            else -> {
                remoteViews.setTextViewText(R.id.tv_stop, context.getString(R.string.stop))
                attachClickIntent(widget, scene, remoteViews, 200, R.id.btn_stop)
            }
        }
        // The button label uses the darkened color from buildRemoteView, not the background color.
        remoteViews.setTextColor(R.id.tv_stop, color)

        // Tapping anywhere on the background opens the clock screen, using the widget id as
        // request code.
        val clock = Intent(context, PomodoroClockActivity::class.java)
        val clockPendingIntent = PendingIntent.getActivity(
            context,
            widget.id.toInt(),
            clock,
            PendingIntentFlags.flags()
        )
        remoteViews.setOnClickPendingIntent(R.id.bg, clockPendingIntent)
        return remoteViews
    }

    /**
     * A fresh started-layout RemoteViews carrying only the tv_time text is merged into what is
     * shown. This relies on a full update having already applied the started layout; otherwise
     * tv_time has no view to change.
     */
    override fun partiallyUpdate(widget: Widget) {
        LogUtils.d("partiallyUpdate:$widget")
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_focus_started)
        val work = ClockWork.getInstance()
        val timeText = work.getTimeString()
        remoteViews.setTextViewText(R.id.tv_time, timeText)

        manager.partiallyUpdateAppWidget(widget.id.toInt(), remoteViews)
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        // Only the first attached scene is used. With no attached scenes, the repository's first
        // scene is the fallback.
        val scene = widget.pomodoroScenes?.firstOrNull() ?: PomodoroSceneRepository.first()
        // With no scene at all, only the background is drawn and no click targets are set.
        if (null == scene) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_focus)
            widget.updateWidgetBackground(remoteViews, R.id.bg)
            return remoteViews
        }
        // Brightness is lowered by 0.4 from the background color. The result is used for all text,
        // both icon tints and the stop label.
        val color = widget.bgColor.adjustValue(-0.4f)

        // 判断番茄钟是否开启了
        val work = ClockWork.getInstance()
        // The started view appears only when the running work belongs to this scene. A widget for
        // another scene stays idle while a different one runs.
        if (work.isStarted() && work.sceneId == scene.id)
            return buildStartedRemoteView(widget, work, scene, color)

        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_focus)

        val widgetSize = WidgetSize.ofWidget(widget)
        // The background bitmap spans the full widget width, and its height is the widget height
        // plus bgAdditionalHeight converted from dp.
        val height = widgetSize.height + widget.bgAdditionalHeight.dpToPx()
        val solidBitmap = SolidBitmap(widget.width, height)
        solidBitmap.color = widget.bgColor
        solidBitmap.height = 34.dpToPx()
        solidBitmap.setCornerRadius(widget.bgCornerRadius.dpToPx())
        solidBitmap.setAlpha(widget.bgAlpha)
        solidBitmap.setBorderColor(Color.WHITE)
        widget.setBitmapBackground(
            solidBitmap.toBitmap(), remoteViews, R.id.bg
        )

        // 本天的专注绘制
        val sceneOfToday = PomodoroHistoryRepository.findTodayBySceneId(scene.id)
        // Each of today's records becomes a Joda Interval, which throws if finishTime is before
        // startTime.
        val intervals = sceneOfToday.map {
            Interval(it.startTime, it.finishTime)
        }
        // The today strip is 24dp narrower than the widget and 24dp tall. Its radius is half the
        // height (12dp), so both ends are fully round.
        val bitmapOfToday = TodayFocusBitmap(widgetSize.width - 24.dpToPx(), 24.dpToPx(), intervals)
        bitmapOfToday.radius = bitmapOfToday.height / 2f
        bitmapOfToday.color = widget.bgColor
        widget.setBitmapBackground(
            bitmapOfToday.toBitmap(), remoteViews, R.id.iv_today
        )
        remoteViews.setTextViewText(R.id.tv_title, scene.name)
        val durationOfToday = sceneOfToday.sumDurations()
        remoteViews.setTextViewText(
            R.id.tv_today,
            context.getString(R.string.widget_focus_today, durationOfToday.formatDurationText(true))
        )

        val sceneOfWeek = PomodoroHistoryRepository.findThisWeekBySceneId(scene.id)
        // Records are grouped by the date of their start time. A session from 23:30 to 00:30
        // counts wholly toward its start day.
        val historyMap = sceneOfWeek.groupBy {
            it.startTime.toLocalDate()
        }
        val durationMap = historyMap.mapValues { (_, durations) ->
            durations.sumDurations()
        }
        val durationOfWeek = sceneOfWeek.sumDurations()
        remoteViews.setTextViewText(
            R.id.tv_week,
            context.getString(R.string.widget_focus_week, durationOfWeek.formatDurationText(true))
        )

        // Iteration starts on Monday of the current ISO week and adds one day per pass, so indexes
        // 0 to 6 map Monday to Sunday onto the two id lists.
        var preview = LocalDate.now().withDayOfWeek(1)
        val iconsId = listOf(
            R.id.iv_weekday_1,
            R.id.iv_weekday_2,
            R.id.iv_weekday_3,
            R.id.iv_weekday_4,
            R.id.iv_weekday_5,
            R.id.iv_weekday_6,
            R.id.iv_weekday_7,
        )

        val textsId = listOf(
            R.id.tv_weekday_1,
            R.id.tv_weekday_2,
            R.id.tv_weekday_3,
            R.id.tv_weekday_4,
            R.id.tv_weekday_5,
            R.id.tv_weekday_6,
            R.id.tv_weekday_7,
        )

        // The busiest day sets the scale, or 0 when the week has no records. Example: Monday 30
        // min and Wednesday 60 min give max 3,600,000, so Monday's bar receives 1,800,000 of that
        // and Wednesday's the full amount.
        val maxDay = durationMap.maxByOrNull { it.value.millis }
        val max = maxDay?.value?.millis ?: 0L
        for (i in 0 until 7) {
            val vid = iconsId[i]
            val tid = textsId[i]
            var cur = 0
            // Days with no records keep cur 0 and the label "0".
            var text = "0"
            if (durationMap.containsKey(preview)) {
                val duration = durationMap[preview]!!
                cur = duration.millis.toInt()
                text = duration.formatDurationText()
            }
            val progressBitmap = RoundProgressBitmap(6.dpToPx(), 24.dpToPx(), cur, max.toInt())
            progressBitmap.color = widget.bgColor
            widget.setBitmapBackground(progressBitmap.render(), remoteViews, vid)
            preview = preview.plusDays(1)
            remoteViews.setTextViewText(tid, text)
        }

        // Glide loads asynchronously. Each AppWidgetTarget pushes its tinted bitmap to the widget
        // by id when ready, possibly after this method has returned.
        val application = Utils.getApp()
        // 绘制箭头(下一项)
        GlideHelper.with(application).asBitmap()
            .load(R.drawable.ic_chevron_right)
            .transform(ColorTintTransformation(color))
            .into(
                AppWidgetTarget(
                    application,
                    R.id.iv_next,
                    remoteViews,
                    widget.id.toInt()
                )
            )

        // 绘制开始按钮
        GlideHelper.with(application).asBitmap()
            .load(R.drawable.ic_play)
            .transform(ColorTintTransformation(color))
            .into(
                AppWidgetTarget(
                    application,
                    R.id.iv_start,
                    remoteViews,
                    widget.id.toInt()
                )
            )

        // The title, both totals and all seven weekday labels get the darkened color.
        val textsIdList = mutableListOf(
            R.id.tv_title,
            R.id.tv_today,
            R.id.tv_week,
            R.id.tv_weekday_1
        )
        textsIdList.addAll(textsId)
        remoteViews.setTextColors(textsIdList, color)

        // 跳转场景
        val scenePage = Intent(context, PomodoroSceneActivity::class.java).apply {
            putExtra("id", scene.id)
        }
        // The request code is the scene id, not the widget id. Two widgets showing the same scene
        // therefore resolve to the same PendingIntent.
        val scenePendingIntent = PendingIntent.getActivity(
            context,
            scene.id.toInt(),
            scenePage,
            PendingIntentFlags.flags()
        )
        remoteViews.setOnClickPendingIntent(R.id.linear_chart, scenePendingIntent)

        // The play icon sends code 201 for this scene.
        attachClickIntent(widget, scene, remoteViews, 201, R.id.iv_start)
        // Click handling for the title row is delegated to WidgetTools with this widget.
        WidgetTools.attachClickIntent(context, remoteViews, widget, listOf(R.id.linear_title))
        return remoteViews
    }
}
