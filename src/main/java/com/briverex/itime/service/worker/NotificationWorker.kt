/*
 * Builds one notification per notified moment and shows them either separately or under a folded
 * summary. doWork loads and sorts the moments, then posts updateTask to the main thread.
 * refreshNotifications resets the list and the index and asks NotificationHelper to load the first
 * image. Each onNotification callback stores the result and requests the next image. Nothing is
 * posted until the notification count equals the moment count, so the chain must start at index 0
 * with an empty list.
 */
package com.briverex.itime.service.worker

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.ext.sortMomentsByMode
import app.moment.MomentRepository

/**
 * 通知更新器
 * */
class NotificationWorker(val context: Context, workerParameters: WorkerParameters) :
    BaseWorker(context, workerParameters), NotificationHelper.NotificationCallback {

    /**
     * The same string is the input-data key callers set to have the folded summary cancelled
     * before the refresh.
     */
    companion object {
        private const val CLEAR_ACTION = "CLEAR_NOTIFICATION"
        fun getInputKey() = CLEAR_ACTION
    }

    /**
     * Assigned in doWork before updateTask is posted; refreshNotifications and onNotification read
     * it, so neither may run earlier.
     */
    private lateinit var notificationMoments: MutableList<Moment>
    private val notifications = mutableListOf<Notification>()
    /**
     * Position of the moment whose image is loading; it advances once per callback.
     */
    var index = 0

    private val foldNotificationPref = SerializedPrefDelegate("zai3euNgeish", true)
    /**
     * Read through the delegate; when true, two or more notifications are grouped under a summary
     * instead of being shown individually.
     */
    private val foldNotification by foldNotificationPref
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * 更新通知
     * */
    private fun refreshNotifications(worker: NotificationWorker) {
        // doWork posts this only for a non-empty list, so the first element exists; index here is
        // this worker's own field, just reset to 0.
        LogUtils.i("UPDATING NOTIFICATION SIZE:${worker.notificationMoments.size}")
        worker.notifications.clear()
        worker.index = 0
        // 为单独发送每个通知做准备。当第一个图片加载完毕后，
        // 会回调onNotification，将会从worker.notificationMoments.get(index++)挨个生成图片
        NotificationHelper.loadCountdownImage(worker.notificationMoments[index], false, worker)
    }

    /**
     * With three moments, callbacks one and two only queue a notification and load the next image;
     * callback three reaches size 3 and posts everything, with no further load.
     */
    override fun onNotification(notification: Notification) {
        //将通知加入队列
        notifications.add(notification)
        //加载下一张图片
        index++
        if (index < notificationMoments.size) {
            NotificationHelper.loadCountdownImage(notificationMoments[index], false, this)
        }
        //发送通知 当生成图片的数量与需要展示的事件数量相同时才发通知
        // notifications都被set好了，可以发送通知了
        if (notifications.size == notificationMoments.size) {
            // A single notification is shown alone under the id from its "id" extra, with the Long
            // cut down to Int.
            if (notifications.size == 1) {//只有一个通知不用折叠
                notificationManager.notify(
                        notifications[0].extras.getLong("id").toInt(), notifications[0]
                )
            } else {
                if (!foldNotification) {//发送n个非折叠的通知
                    notifications.forEach {
                        notificationManager.notify(it.extras.getLong("id").toInt(), it)
                    }
                } else {//发一个折叠通知
                    // The summary line reports the count, so three notifications fill the string
                    // resource's placeholder with 3.
                    val summaryText = String.format(
                            context.getString(R.string.notification_total_moment), notifications.size
                    )
                    val style = NotificationCompat.InboxStyle().setSummaryText(summaryText)
                    notifications.forEach {
                        //每个折叠通知的内容来源于extra的summary字段
                        val summary = it.extras.getString("summary")
                        style.addLine(summary)
                    }
                    val builder =
                            NotificationCompat.Builder(context, "CHANNEL_NOTIFICATION_ID")
                                .setContentTitle(context.getString(R.string.app_name))
                                .setSmallIcon(R.drawable.ic_stat_notify)
                                .setContentText(summaryText)
                                .setStyle(style)
                                .setShowWhen(false) //消除每条通知的时间。
                                .setOngoing(true)
                                .setAutoCancel(false)
                                .setGroup("com.briverex.itime.notification")
                                .setGroupSummary(true)
                    //折叠通知使用固定的id
                    notificationManager.notify(99999, builder.build())
                    // Each child follows the summary under its own id; the summary's fixed id
                    // 99999 is the one doWork cancels.
                    notifications.forEach {
                        notificationManager.notify(it.extras.getLong("id").toInt(), it)
                    }
                }
            }
        }
    }

    /**
     * 开启后台任务
     * */
    override fun doWork(): Result {
        // The list is sorted in place before the chain starts, so images load and notifications
        // post in this order.
        notificationMoments = MomentRepository.findNotified().toMutableList()
        notificationMoments.sortMomentsByMode(2)
        //有通知需要发
        if (notificationMoments.isNotEmpty()) {
            // When the clear flag is set, the old summary is removed before the new set is posted.
            if (inputData.getBoolean(CLEAR_ACTION, false)) {
                //清除折叠通知
                notificationManager.cancel(99999)
            }
            // The chain runs on the main looper after doWork has already returned success, so its
            // outcome does not affect the work result.
            handler.post(updateTask)
        } else {
            //没有需要显示的通知，清除折叠通知
            notificationManager.cancel(99999)
        }
        return Result.success()
    }

    //发通知任务
    private val updateTask = Runnable {
        // Property initialisers run during construction, so this Runnable exists before doWork
        // posts it even though it is declared later.
        refreshNotifications(this)
    }
}
