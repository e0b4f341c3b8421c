/*
 * Posts a daily notification that counts upcoming active moments and opens the today-in-history
 * screen. doWork keeps the active non-time-usage moments whose dates fall in a seven-day window
 * and passes them to buildNotification through NotificationUtils. scheduleDailyWork registers the
 * daily periodic job, with an initial delay aimed at the next 9:00.
 */
package com.briverex.itime.service.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.ui.inhistory.TodayInHistoryActivity
import com.briverex.itime.util.PendingIntentFlags
import com.briverex.itime.util.absLong
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import app.moment.MomentRepository

class TodayInHistoryWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val events = MomentRepository.findNonTimeUsageActive()
        val matchedEvents = mutableListOf<Moment>()

        // 筛选今天及未来7天的事件
        for (e in events) {
            // Logs the combined condition, followed by each of its two halves.
            LogUtils.e(e.targetDate.isAfter(LocalDate().minusDays(1)) &&
                    e.targetDate.isBefore(LocalDate().plusDays(7)), e.targetDate.isAfter(LocalDate.now().minusDays(1)), e.targetDate.isBefore(LocalDate.now().plusDays(7)))
            // Both bounds are exclusive, so the window runs from today through today plus six: on
            // the 10th, the 9th and the 17th fail and the 10th to the 16th pass.
            if (e.targetDate.isAfter(LocalDate().minusDays(1)) &&
                e.targetDate.isBefore(LocalDate().plusDays(7))
            ) {
                matchedEvents.add(e)
            }
        }


        LogUtils.d("创建通知！", matchedEvents.size)
        // 创建通知
        NotificationUtils.notify(10010) {
            buildNotification(matchedEvents, it)
        }

        return Result.success()
    }

    /**
     * Fills the builder that NotificationUtils supplies. The title carries today's date, and the
     * text is either a prompt to view history or the count of matched events.
     */
    private fun buildNotification(matchedEvents: MutableList<Moment>, builder: NotificationCompat.Builder) {
        // 创建 Intent
        val intent = Intent(context, TodayInHistoryActivity::class.java)
        // Request code 0 with the same intent means repeated runs resolve to the same
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
           applicationContext,
           0,
           intent,
           PendingIntentFlags.flags()
        )
        val format = context.getString(R.string.format_date)
        val mFormatter = TimeUtils.getSafeDateFormat(format)
        val nowDate = mFormatter.format(Date())
        val content = if (matchedEvents.isEmpty()) {
            context.getString(R.string.see_history_of_today)
        } else {
            context.getString(
                R.string.events_approching,
                matchedEvents.size
            )
        }
        builder.apply {
            setContentTitle(context.getString(R.string.today_is, nowDate))
            setSmallIcon(R.drawable.ic_stat_notify)
            setContentText(content)
            setAutoCancel(true)
            setOngoing(false)
            setChannelId("CHANNEL_ALERT_ID")
            setContentIntent(pendingIntent)
        }
    }

    companion object {
        const val TAG = "TodayInHistoryWorker"

        /**
         * 规划周期性任务：每天 9:00 执行
         */
        fun scheduleDailyWork() {
            // The trigger is today at 9:00:00 local time; the millisecond field keeps its current
            // value.
            val trigger = DateTime()
                .withHourOfDay(9)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
            val now = DateTime.now()

            // Before 9:00 the delay is the gap to today's trigger, so 7:00 gives 2 hours.
            val delay = if (trigger.isAfterNow) {
                Duration(now, trigger)
            } else {
                // After 9:00 the start is tomorrow's trigger and the end is now, so the duration
                // runs backward. At 15:00 it is -18 hours, which is -64800 seconds, and absLong()
                // is applied to that before it becomes the initial delay.
                Duration(trigger.plusDays(1), now)
            }

            // With TAG as the unique name, REPLACE makes each call cancel the previous daily job
            // and restart the period from the new delay.
            val request = PeriodicWorkRequestBuilder<TodayInHistoryWorker>(1, TimeUnit.DAYS)
                .addTag(TAG)
                .setInitialDelay(delay.standardSeconds.absLong(), TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(Utils.getApp())
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, request)
            LogUtils.d("创建每日提醒任务：" + delay.standardHours)
        }

    }
}
