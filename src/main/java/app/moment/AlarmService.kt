/*
 * Keeps each alarm's stored record and its system alarm in step, firing a set duration before the
 * linked moment's target time. scheduleAlarm computes nextTime, saves the record through
 * AlarmRepository, and registers an exact alarm with AlarmHelper only when that time is still
 * ahead. Deletion cancels the system alarms first and then removes the records.
 */
package app.moment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.AlarmHelper
import com.briverex.itime.util.ext.getTargetDateTime

object AlarmService {
    fun scheduleAlarm(alarm: Alarm): Long {
        // An alarm without a linked moment cannot be timed, so the method returns -1.
        if (alarm.moment.isNull) return -1;
        val targetTime = alarm.moment.target.getTargetDateTime()
        // For example, a target of 10:00 with a 15-minute duration gives a nextTime of 9:45.
        val next = targetTime.minus(alarm.duration)
        alarm.nextTime = next
        // The alarm is saved before scheduling, so a new alarm gets its id first and that stored
        // id is the one scheduled and returned.
        AlarmRepository.saveAlarmRecord(alarm)
        // A time already past is still saved, but no system alarm is set for it.
        if (next.isAfterNow) {
            AlarmHelper.scheduleExactAlarm(alarm.id, next.millis, "")
            LogUtils.i("Create Alarm:${alarm.moment.target.name} $next")
        }
        return alarm.id
    }

    fun hasUpcomingAlarm(): Boolean {
        for (alarm in getAlarms()) {
            if (alarm.nextTime.isAfterNow)
                return true
        }
        return false
    }

    fun getAlarms(): List<Alarm> {
        return AlarmRepository.getAllAlarms()
    }

    fun getAlarmById(id: Long): Alarm? {
        return AlarmRepository.findAlarmById(id)
    }

    fun getAlarmByMomentId(momentId: Long): Alarm? {
        return AlarmRepository.findAlarmByMomentId(momentId)
    }


    fun saveAlarm(alarm: Alarm) {
        AlarmRepository.saveAlarmRecord(alarm)
    }

    fun rescheduleAlarm(alarm: Alarm) {
        // The method returns silently when no moment is linked, and scheduleAlarm recomputes the
        // same nextTime.
        val targetTime = (alarm.moment.target ?: return).getTargetDateTime()
        alarm.nextTime = targetTime.minus(alarm.duration)
        scheduleAlarm(alarm)
    }

    fun rescheduleForMoment(moment: Moment) {
        val alarm = getAlarmByMomentId(moment.id)
        if (alarm != null) {
            alarm.nextTime = moment.getTargetDateTime().minus(alarm.duration)
            scheduleAlarm(alarm)
        }
    }

    fun deleteAllAlarms() {
        AlarmRepository.removeAllAlarms()
    }

    fun deleteAlarm(momentId: Long): Long {
        // Each system alarm is cancelled with the id and time it was registered with, before its
        // record is deleted.
        getAlarms().filter { it.moment.targetId == momentId }.forEach {
            AlarmHelper.cancelAlarm(Utils.getApp(), it.id, it.nextTime.millis, "")
        }
        return AlarmRepository.removeAlarmsByMomentId(momentId)
    }
}
