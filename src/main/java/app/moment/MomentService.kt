/*
 * Carries out moment operations that reach past the database, leaving storage to MomentRepository.
 * removeMoment is the main path: it clears the moment's notification, calendar event, running
 * pomodoro, overlap widget entry, expiry action and alarm, then either archives it or soft-deletes
 * it and unlinks its labels, and finally schedules an upload. Other helpers refresh periodic
 * moments, wipe all moment data and remove moments on a background thread.
 */
package app.moment

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.DBBox
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.service.worker.sync.UploadScheduler
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.CalendarHelper
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.UmengEventUtils
import kotlin.concurrent.thread

object MomentService {

    fun saveMoment(moment: Moment) {
        MomentRepository.save(moment)
    }

    /**
     * Removes the moments and their time spans for good, off the calling thread.
     */
    fun removeInBackground(moments: List<Moment>) {
        // The thread starts at once and is not joined, so the caller returns before the rows and
        // spans are gone.
        thread { MomentRepository.deleteAll(moments) }
    }

    fun refreshPeriodicMoments(): List<Moment> {
        val list = MomentRepository.findPeriodic()
        for (moment in list) {
            // Only periodic moments whose solar date-time has passed go through the builder; the
            // list returned is the one fetched before the loop.
            if (moment.solarDateTime.isBeforeNow) {
                CountdownBuilder(Utils.getApp())
                    .setMoment(moment)
                    .getMoment()
            }
        }
        return list
    }

    fun clearAll() {
        // The repository drops alarms and moments; the spans are removed next, because
        // MomentRepository.clearAll leaves them in place.
        MomentRepository.clearAll()
        TimeSpanRepository.deleteAll()
    }

    /**
     * 删除记录
     */
    fun removeMoment(context: Context, moment: Moment, archive: Boolean = false) {
        LogUtils.d("删除计时：${moment.name}")
        // 取消、清除底部通知
        val momentId = moment.id
        NotificationHelper.cancelNotification(context, momentId)
        // 删除日历事件
        if (CalendarEventRepository.exists(momentId)) {
            val event = CalendarEventRepository.get(momentId)
            if (event != null) {
                // The event is deleted from the device calendar before its stored mapping is
                // removed.
                CalendarHelper.deleteEvent(context, event.eventId)
                CalendarEventRepository.remove(momentId)
            }
        }
        // 清除番茄钟
        val sceneId = ClockWork.getInstance().sceneId
        // The pomodoro is stopped only when it is running for this moment's id.
        if (momentId != null && sceneId == momentId) {
            // 发送番茄钟关闭通知
            PomodoroService.stop(context, moment.id)
        }
        // 不再显示通知
        moment.showNotification = false
        // 清除快捷创建
        moment.showShortcut = false
        // 重置重叠时间小部件记录的时间id
        val overlapEventId = OverlapWindowHelper.getOverlapEventId()
        if (momentId != null && overlapEventId == momentId) {
            OverlapWindowHelper.reset()
        }
        // 清除到期动作
        moment.expiryAction = 0

        // 删除与之关联的标签中的计时
        if (archive) {
            // archive, like markDeleted below, saves the moment, and that save is what stores the
            // showNotification, showShortcut and expiryAction values cleared above; archiving
            // keeps the label links.
            UmengEventUtils.trackArchiveMoment(context, moment)
            MomentRepository.archive(moment)
        } else {
            // Only the delete path unlinks the moment from its labels before markDeleted
            // soft-deletes it and flags it for upload.
            val labels = LabelRepository.getLabelsForMoment(momentId)
            for (label in labels) {
                label.moments.removeById(momentId)
                // attach binds the label to labelBox so that put stores the changed moments
                // relation.
                DBBox.labelBox.attach(label)
                DBBox.labelBox.put(label)
            }
            // 记录删除事件
            MomentRepository.markDeleted(moment)
        }
        // Cancels this moment's notification only.
        NotificationHelper.cancelNotification(context, momentId)
        // 删除提醒信息
        AlarmService.deleteAlarm(momentId)
        // 提交更新
        UploadScheduler(context).enqueueUploads()
    }
}
