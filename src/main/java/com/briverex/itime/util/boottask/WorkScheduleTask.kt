/*
 * Registers periodic background work with WorkManager: sync every 6 hours and calendar work daily
 * as unique KEEP jobs, refresh through RefreshWorker, and the daily history reminder only when
 * that preference is on.
 */
package com.briverex.itime.util.boottask

import androidx.preference.PreferenceManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import boot.BootTask
import com.briverex.itime.service.worker.ICalendarWorker
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.service.worker.TodayInHistoryWorker
import com.briverex.itime.service.worker.sync.SyncWorker
import java.util.concurrent.TimeUnit

class WorkScheduleTask : BootTask() {

    override fun run() {
        // Period of 6 hours with a 5-minute flex window, so each run falls within the last 5
        // minutes of its 6-hour interval.
        val syncWork = PeriodicWorkRequest.Builder(SyncWorker::class.java, 6, TimeUnit.HOURS, 5, TimeUnit.MINUTES)

        // The worker class name is the unique key; with KEEP, re-running this at every boot leaves
        // an already enqueued sync schedule and its timing unchanged.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(SyncWorker::class.java.name,
                        ExistingPeriodicWorkPolicy.KEEP, syncWork.build())

        val iCalendarWorker = PeriodicWorkRequest.Builder(ICalendarWorker::class.java, 1, TimeUnit.DAYS, 5, TimeUnit.MINUTES)
        // KEEP leaves an existing daily calendar schedule untouched, so restarts don't reset its period.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(ICalendarWorker::class.java.name,
                        ExistingPeriodicWorkPolicy.KEEP, iCalendarWorker.build())

        // Read on each boot; when it is false, this task does not schedule TodayInHistoryWorker.
        val remind = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_daily_remind", false)
        RefreshWorker.enqueuePeriodic(context)
        if (remind) TodayInHistoryWorker.scheduleDailyWork()
    }
}
