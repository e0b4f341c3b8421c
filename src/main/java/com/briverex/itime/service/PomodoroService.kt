/*
 * Runs the focus timer as an Android service: it listens to the shared ClockWork singleton and
 * turns each clock event into an ongoing notification, widget refreshes, vibration, a sound and
 * saved PomodoroHistory records. Commands arrive as start intents carrying an "action" code and a
 * scene "id", sent either by the companion helpers or by the notification's buttons, which point
 * back at this service. onStartCommand maps each action to a ClockWork call or a history save, and
 * ClockWork reports back through the Listener callbacks, which rebuild the notification. The
 * cached scene, set on START and REFRESH, supplies the notification title, the click target and
 * the summary totals.
 */
package com.briverex.itime.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.VibrateUtils
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.worker.sync.UploadPomodoroWorker
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.focus.PomoSettings
import com.briverex.itime.ui.focus.PomodoroClockActivity
import com.briverex.itime.util.PendingIntentFlags
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.formatDurationText
import com.briverex.itime.util.ext.sumDurations
import com.briverex.itime.widget.small.SmallFocusWidgetHolder

import app.moment.WidgetRepository

import org.joda.time.DateTime
import org.joda.time.Duration

class PomodoroService : Service(), ClockWork.Listener {
    /**
     * Both settings and clockWork are process-wide singletons, so the timer state lives in
     * ClockWork and this service only reacts to it and drives it.
     */
    private val settings: PomoSettings = PomoSettings.getInstance()
    private val clockWork: ClockWork = ClockWork.getInstance()
    /**
     * Cached scene for notification text and history; stays null until a START or REFRESH command
     * loads one, and the builders then fall back to defaults.
     */
    private var scene: PomodoroScene? = null
    /**
     * Guards the one-time notification post in onStartCommand; reset only when a new service
     * instance is created.
     */
    private var started = false

    private fun closeAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_close_circle_outline,
            getString(R.string.close),
            buildActionIntent(ACTION_CLOSE)
        )
    }

    private fun commitAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_check_white_24dp,
            getString(R.string.commit),
            buildActionIntent(ACTION_COMMIT)
        )
    }

    private fun stopAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_stop,
            getString(R.string.stop),
            buildActionIntent(ACTION_STOP)
        )
    }

    private fun dropAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_close_circle_outline,
            getString(R.string.drop),
            buildActionIntent(ACTION_DROP)
        )
    }

    private fun resumeAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_play,
            getString(R.string.continue_),
            buildActionIntent(ACTION_RESUME)
        )
    }

    private fun pauseAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_pause,
            getString(R.string.pause),
            buildActionIntent(ACTION_PAUSE)
        )
    }

    private fun startAction(): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.ic_play,
            getString(R.string.start),
            buildActionIntent(ACTION_START)
        )
    }

    /**
     * Keeps only the 2x2 widgets of that layout whose pomodoroScenes include the clock's current
     * scene id, so widgets for other scenes are left alone; yields an empty list when none match.
     */
    private fun findWidgetsWithScene(): List<Widget> {
        val widgets = WidgetRepository.findByTypeAndLayout(
            WidgetType.T2x2,
            6
        )
        return widgets.filter { widget ->
            widget.pomodoroScenes.any { scene -> scene.id == clockWork.sceneId }
        }
    }

    /**
     * The action id doubles as the request code, because Android matches PendingIntents without
     * looking at extras; each button therefore gets its own slot instead of all buttons sharing
     * one intent and one action.
     */
    private fun buildActionIntent(actionId: Int): PendingIntent {
        val intent = Intent(this, PomodoroService::class.java)
        intent.putExtra("action", actionId)
        intent.putExtra("id", ClockWork.getInstance().sceneId)
        return PendingIntent.getService(this, actionId, intent, PendingIntentFlags.getFlagUpdateCurrent())
    }

    /**
     * While the clock is waiting on a commit, the finish notification wins and summary is ignored;
     * otherwise the buttons follow the clock status: 0 gives pause and stop, 1 gives resume and
     * stop with the pausing text replacing summary, 2 gives start, and any other value adds no
     * extra button.
     */
    private fun buildNotification(summary: String = ""): Notification {
        if (clockWork.isCommitHover()) {
            return buildFinishNotification()
        } else {
            val clickIntent = Intent(this, PomodoroClockActivity::class.java)
            clickIntent.putExtra("id", scene?.id ?: -1L)
            val clickPendingIntent = PendingIntent.getActivity(
                this,
                ACTION_RESUME,
                clickIntent,
                PendingIntentFlags.getFlagUpdateCurrent()
            )
            val builder = NotificationCompat.Builder(this, "hoh0Weemisee")
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(scene?.name ?: getString(R.string.time_usage))
                .setContentIntent(clickPendingIntent)
                .setContentText(summary)

            when (clockWork.status.get()) {
                0 -> {
                    builder.addAction(pauseAction())
                    builder.addAction(stopAction())
                }
                1 -> {
                    builder.addAction(resumeAction())
                    builder.addAction(stopAction())
                    builder.setContentText(
                        getString(
                            R.string.pausing,
                            clockWork.getTimeString()
                        )
                    )
                }
                2 -> builder.addAction(startAction())
            }
            // Close is added last in every status branch, so the user can always end the service
            // from the notification.
            builder.addAction(closeAction())
            return builder.build()
        }
    }

    /**
     * Click uses request code ACTION_FINISH rather than ACTION_RESUME, so this activity
     * PendingIntent does not share a slot with the normal notification's click intent, which
     * differs only in extras.
     */
    private fun buildFinishNotification(): Notification {
        val clickIntent = Intent(this, PomodoroClockActivity::class.java)
        clickIntent.putExtra("id", scene?.id ?: -1L)
        val clickPendingIntent = PendingIntent.getActivity(
            this,
            ACTION_FINISH,
            clickIntent,
            PendingIntentFlags.getFlagUpdateCurrent()
        )
        val builder = NotificationCompat.Builder(this, "hoh0Weemisee")
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(scene?.name ?: getString(R.string.time_usage))
            .setContentIntent(clickPendingIntent)
            .setContentText(getString(R.string.finish_a_pomo))
        builder.addAction(commitAction())
        builder.addAction(dropAction())
        return builder.build()
    }

    /**
     * Sums the durations of today's histories and of all histories for the cached scene, then
     * formats both into one line, for example today 50 minutes and total 12 hours.
     */
    private fun buildSummary(): String {
        val todayDuration = PomodoroHistoryRepository.findTodayBySceneId(scene?.id ?: 1L).sumDurations()
        val totalDuration =
            PomodoroHistoryRepository.findBySceneId(scene?.id ?: 1L).sumDurations()
        return getString(
            R.string.time_usage_summary,
            "${todayDuration.formatDurationText(true)}",
            "${totalDuration.formatDurationText(true)}"
        )
    }

    /**
     * Full redraw of every matching widget, used on start, stop and finish; ticks use the lighter
     * partial update in onProgress.
     */
    private fun updateWidgets() {
        val widgets: List<Widget> = findWidgetsWithScene()
        widgets.forEach {
            SmallFocusWidgetHolder.getInstance(this).update(it)
        }
    }

    /**
     * Resolved only on first use, which is the ringer check in onFinished.
     */
    private val audioManager: AudioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }

    // listeners
    override fun onStopped() {
        LogUtils.d("onStopTick")
        // Each notification post in this service passes the same id 9995, so all of them address
        // one notification slot.
        ShareUtils.showForegroundNotification(this, 9995, buildNotification(buildSummary()))
        updateWidgets()
    }

    override fun onStarted(startAt: DateTime, status: Int) {
        LogUtils.d("onStart:$status")
        UmengEventUtils.trackUseFocus(this, clockWork)
        updateWidgets()
    }

    /**
     * Called on every tick; with status 1 the title is wrapped in the breaking string before it
     * becomes the notification text.
     */
    override fun onProgress(title: String, progress: Float, status: Int) {
        LogUtils.d("onTicking")
        val content = if (status == 1) getString(R.string.breaking, title) else title
        ShareUtils.showForegroundNotification(this, 9995, buildNotification(content))

        val widgets: List<Widget> = findWidgetsWithScene()
        widgets.forEach {
            SmallFocusWidgetHolder.getInstance(this).partiallyUpdate(it)
        }
    }

    /**
     * Passes no summary; any content text comes from the status branch inside buildNotification.
     */
    override fun onPaused(title: String, progress: Float, status: Int) {
        ShareUtils.showForegroundNotification(this, 9995, buildNotification())
        UmengEventUtils.trackUseFocus(this, clockWork)
    }

    /**
     * Vibration depends only on the setting and runs for every status; the branches then differ: 0
     * reposts the notification and rings, 1 only refreshes widgets, 2 saves the finished span as
     * history, and any other status does nothing more.
     */
    override fun onFinished(startAt: DateTime, endAt: DateTime, duration: Duration, status: Int) {
        if (settings.vibrate) {
            VibrateUtils.vibrate(1500)
        }
        LogUtils.d("onEnd:$status")
        when (status) {
            0 -> {
                ShareUtils.showForegroundNotification(this, 9995, buildNotification())

                // Sound plays only in normal ringer mode, so silent and vibrate modes stay quiet.
                if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    val notification =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val ring = RingtoneManager.getRingtone(this, notification)
                    ring.play()
                }

                updateWidgets()
            }
            1 -> {
                updateWidgets()
            }
            2 -> {
                val history = PomodoroHistory()
                history.startTime = startAt
                history.finishTime = endAt
                history.duration = duration
                history.sceneId = clockWork.sceneId
                // The id is the wall-clock millisecond at save time.
                history.id = System.currentTimeMillis()
                PomodoroHistoryRepository.save(history)
                // upload
                UploadPomodoroWorker.enqueue(this)

            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Lets clients bound in the same process reach this service instance directly.
     */
    inner class LocalBinder : Binder() {
        val service: PomodoroService
            get() = this@PomodoroService
    }

    override fun onCreate() {
        super.onCreate()
        // Registers for clock events for the service's whole life; onDestroy removes it again so
        // the singleton stops calling into a destroyed service.
        clockWork.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        clockWork.removeListener(this)
        LogUtils.d("onDestroy")
    }

    /**
     * The intent is null-checked because the system may restart the service and pass no intent;
     * getLongExtra and getIntExtra give -1 when the extra is missing, and -1 skips all action
     * handling.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) {
            // The ongoing notification is posted on the first start command
            ShareUtils.showForegroundNotification(this, 9995, buildNotification(""))
            started = true
        }
        if (intent != null) {
            val id = intent.getLongExtra("id", -1)
            val action = intent.getIntExtra("action", -1)
            if (action != -1) {
                when (action) {
                    ACTION_START -> {
                        // A second START while a scene is running only shows a toast naming the
                        // running scene; the new id is ignored.
                        if (clockWork.isStarted()) {
                            val scene = PomodoroSceneRepository.get(clockWork.sceneId)
                            ToastUtils.showShort(getString(R.string.is_runing, scene?.name))
                        } else {
                            // An unknown or missing scene id stops the service at once, before any
                            // scene is cached or the clock is touched.
                            if (id == -1L || !PomodoroSceneRepository.exists(id)) {
                                stopSelf()
                                return super.onStartCommand(intent, flags, startId)
                            }
                            scene = PomodoroSceneRepository.get(id)!!
                            // Only starts the clock when it is not already ticking, so a repeated
                            // START does not restart a running timer.
                            if (!clockWork.isTicking()) {
                                clockWork.start(id)
                            }
                        }
                    }
                    ACTION_STOP -> {
                        clockWork.stop()
                    }
                    // Reloads the clock's current scene, for example after it was edited, and
                    // reposts the notification; if that scene no longer exists the service stops.
                    ACTION_REFRESH -> {
                        val sceneId = clockWork.sceneId
                        if (!PomodoroSceneRepository.exists(sceneId)) {
                            stopSelf()
                        } else {
                            scene = PomodoroSceneRepository.get(sceneId)!!
                            ShareUtils.showForegroundNotification(this, 9995, buildNotification(""))
                        }
                    }
                    // Stops the clock only when it is running, then ends the service in either
                    // case.
                    ACTION_CLOSE -> {
                        if (clockWork.isStarted()) {
                            clockWork.stop()
                        }
                        stopSelf()
                    }
                    ACTION_PAUSE -> {
                        clockWork.pause()
                    }
                    ACTION_RESUME -> {
                        clockWork.resume()
                    }
                    ACTION_COMMIT -> {
                        // Worked example: start 10:00, commit at 10:30, 5 paused minutes, giving a
                        // 25-minute duration; while waiting on a commit, the clock's own finish
                        // time and total duration are used instead.
                        val history = PomodoroHistory()
                        history.startTime = clockWork.startAt
                        if (clockWork.isCommitHover()) {
                            history.finishTime = clockWork.finishTime
                            history.duration = clockWork.totalDuration
                        } else {
                            history.finishTime = DateTime.now()
                            history.duration = Duration(history.startTime, history.finishTime)
                                .minus(clockWork.pauseDuration)
                        }
                        // This uses the scene set by an earlier START or REFRESH in this service
                        // instance, or else the clock's own scene id.
                        history.sceneId = scene?.id ?: clockWork.sceneId
                        history.id = System.currentTimeMillis()
                        PomodoroHistoryRepository.save(history)
                        // upload
                        UploadPomodoroWorker.enqueue(this)
                        // The break extra defaults to true, so a commit that does not carry it
                        // moves straight into a break rather than stopping.
                        if (intent.getBooleanExtra("break", true)) {
                            clockWork.startNewBreak()
                        } else {
                            clockWork.stop()
                        }
                    }
                    // Drop acts only while the clock waits on a commit; at any other time it is
                    // ignored.
                    ACTION_DROP -> {
                        if (clockWork.isCommitHover()) {
                            clockWork.stop()
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * When the system reports that this start has timed out, the service stops itself.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopSelf()
    }

    companion object {
        /**
         * These values are the "action" extra and also the PendingIntent request codes in the
         * notification builders.
         */
        const val ACTION_STOP = 200
        const val ACTION_START = 201
        const val ACTION_REFRESH = 202
        const val ACTION_CLOSE = 203

        const val ACTION_RESUME = 205
        const val ACTION_PAUSE = 206
        const val ACTION_COMMIT = 207
        const val ACTION_DROP = 208
        const val ACTION_FINISH = 209

        /**
         * Sends CLOSE rather than STOP, so the clock stops and the service ends as well.
         */
        fun stop(context: Context, id: Long) {
            val intent = Intent(context, PomodoroService::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", ACTION_CLOSE)
            // startForegroundService is used by every helper here; onStartCommand calls
            // showForegroundNotification on its first run before it handles any action.
            context.startForegroundService(intent)
        }

        /**
         * withBreak travels as the "break" extra and decides whether the commit starts a break or
         * stops the clock.
         */
        fun commit(context: Context, id: Long, withBreak: Boolean = true) {
            val intent = Intent(context, PomodoroService::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", ACTION_COMMIT)
            intent.putExtra("break", withBreak)
            context.startForegroundService(intent)
        }

        fun drop(context: Context, id: Long) {
            val intent = Intent(context, PomodoroService::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", ACTION_DROP)
            context.startForegroundService(intent)
        }

        fun resume(context: Context, id: Long) {
            val intent = Intent(context, PomodoroService::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", ACTION_RESUME)
            context.startForegroundService(intent)
        }

        /**
         * The id must name an existing scene, or the service stops itself when it handles the
         * command.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, PomodoroService::class.java)
            intent.putExtra("id", id)
            intent.putExtra("action", ACTION_START)
            context.startForegroundService(intent)
        }

    }
}
