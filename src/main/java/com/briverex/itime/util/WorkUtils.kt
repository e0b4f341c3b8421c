/*
 * Schedules one-off WorkManager jobs and answers whether there is local data worth showing in
 * notifications, widgets or shortcuts. Unique work is keyed by the worker's class name, so
 * cancelWorkByName(workerClass.name) cancels what enqueueRefreshWork queued.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.util.ext.targetDateTime
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Seconds
import app.moment.MomentRepository
import java.util.concurrent.TimeUnit

object WorkUtils {

    /**
     * 以Worker的类名作为唯一任务名入队，替换未完成的同名任务
     */
    fun <W : ListenableWorker> enqueueRefreshWork(
        context: Context, workerClass: Class<W>, delayMs: Long = 0
    ) {
        val workManager = WorkManager.getInstance(context)
        val refreshRequest = OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE cancels any unfinished request under the same name, so repeated calls collapse
        // into the newest delay.
        workManager.enqueueUniqueWork(
            workerClass.name, ExistingWorkPolicy.REPLACE,
            refreshRequest
        )
    }

    fun <W : ListenableWorker> enqueueWork(
        context: Context, workerClass: Class<W>, delayMs: Long = 0
    ) {
        // No unique name here: each call adds another independent request.
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequest.Builder(workerClass).setInitialDelay(delayMs, TimeUnit.MILLISECONDS).build()
        )
    }

    fun cancelWorkByName(name: String) {
        LogUtils.d("cancelUniqueWork:${name}")
        WorkManager.getInstance(Utils.getApp()).cancelUniqueWork(name)
    }

    fun getTodayMoments(): List<Moment> {
        val now = DateTime.now()
        return MomentRepository.findNonTimeUsageActive()
            .filter { it.pauseAt == null }
            .filter {
                val date = it.targetDateTime
                // Whole days are truncated, so 0 means within 24 hours either side of now.
                val days = Days.daysBetween(now, date).days
                if (days == 0) {
                    val shift = Seconds.secondsBetween(now, date).seconds
                    val before = -300
                    // Keeps targets up to five minutes past: one 10 minutes ago gives a shift of
                    // -600 and is dropped, while one 20 hours ahead is kept.
                    shift >= before
                } else {
                    false
                }
            }
    }

    fun hasCalendarEvents(): Boolean {
        return CalendarEventRepository.count() != 0L
    }

    fun hasWidgetData(): Boolean {
        return MomentRepository.countNotifications() > 0
    }

    fun hasAnyData(context: Context): Boolean {
        // Short-circuits, so updateShortcuts and its side effect run only when there are no
        // calendar events and no widget data.
        return hasCalendarEvents() || hasWidgetData() || updateShortcuts(context)
    }

    fun updateShortcuts(context: Context): Boolean {
        if (MomentRepository.countAllShortcuts() == 0L) {
            // When no moment is a shortcut, all dynamic shortcuts are cleared and false is
            // returned.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            shortcutManager!!.removeAllDynamicShortcuts()
            return false
        }
        return true
    }
}
