/*
 * Refreshes app-wide state in the background. Each run queues a chain of icon, calendar and
 * notification workers, then restores or stops the pomodoro clock. It redraws widgets and overlays
 * on the main thread, then refreshes periodic moments and reschedules alarms. The companion
 * schedules it as a unique 15-minute periodic job or as a unique one-off job, and each replaces
 * any earlier request under its name.
 */
package com.briverex.itime.service.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.AppService
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.service.RealTimeService
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.PendingIntentUtil
import com.briverex.itime.widget.WidgetTools
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.moment.AlarmService
import app.moment.MomentRepository
import app.moment.MomentService

class RefreshWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {


    val handler = Handler(context.mainLooper)
    private var pendingIntent: PendingIntent

    init {
        val intent = Intent(context, AppService::class.java)
        pendingIntent = PendingIntentUtil.createForegroundPendingIntent(context, 803, intent)
    }

    /**
     * The steps run in order inside one coroutine scope, and the method returns success once they
     * finish; the chained workers are only enqueued, not awaited.
     */
    override suspend fun doWork(): Result {
        coroutineScope {
            val workIcon = OneTimeWorkRequest.from(IconShortcutWorker::class.java)
            val workCalender = OneTimeWorkRequest.from(CalenderWorker::class.java)
            val workNotify = OneTimeWorkRequest.from(NotificationWorker::class.java)
            // WorkManager runs the chain serially and starts each request only after the one
            // before it succeeds.
            WorkManager.getInstance(context)
                .beginWith(workIcon)
                .then(workCalender)
                .then(workNotify)
                .enqueue()
            // 如果番茄钟正在使用，则启动番茄钟后台服务
            val clockWork = ClockWork.getInstance()
            // A started clock with no pomodoro scenes left is stopped instead of being served by a
            // foreground service.
            if (clockWork.isStarted()) {
                if (PomodoroSceneRepository.count() > 0) {
                    val i = Intent(context, PomodoroService::class.java)
                    i.putExtra("action", 202)
                    context.startForegroundService(i)
                } else {
                    clockWork.stop()
                }
            }

            // The widget, service and overlay refresh runs on the main dispatcher after a
            // one-second pause.
            withContext(Dispatchers.Main) {
                delay(1000L)
                WidgetTools.updateAllWidget(context)
                // Only an already running RealTimeService is started again; a stopped one stays
                // stopped.
                if (RealTimeService.isRunning(context)) {
                    RealTimeService.start(context)
                }

                // Update overlays
                OverlapWindowHelper.refreshOverlay()
            }

            MomentService.refreshPeriodicMoments()

            val alarms = AlarmService.getAlarms()
            // Alarms whose moment target is no longer active are not rescheduled.
            alarms.forEach {
                val id = it.moment.targetId
                if (MomentRepository.existsActiveById(id)) {
                    AlarmService.rescheduleAlarm(it)
                }
            }
        }

        return Result.success()
    }

    companion object {
        fun enqueuePeriodic(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // The job repeats every 15 minutes with a 5-minute flex window, so each run falls in
            // the last 5 minutes of its interval, between minute 10 and minute 15.
            val request = PeriodicWorkRequestBuilder<RefreshWorker>(
                15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES
            )
                .build()
            // REPLACE cancels any periodic work already under the class name and starts this
            // request anew.
            workManager.enqueueUniquePeriodicWork(
                RefreshWorker::class.java.name,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }

        fun enqueueOneTime(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val request = OneTimeWorkRequestBuilder<RefreshWorker>()
                .build()
            // This unique name differs from the periodic job's, so a one-off refresh replaces only
            // an earlier one-off request.
            workManager.enqueueUniqueWork(
                "REFRESH_WORKER",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }

}
