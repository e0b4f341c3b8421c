/*
 * Schedules and cancels broadcast alarms through AlarmManager. scheduleAlarmWithFlags turns a set
 * of boolean flags into a single AlarmManager call that fires ScheduleAlarmReceiver.
 * scheduleExactAlarm sets an exact wake-up alarm for AlarmReceiver and records it in the
 * "app_alarm" preferences. buildPendingIntent is shared by scheduleExactAlarm and cancelAlarm, so
 * cancelling must use the same id that scheduled the alarm. On Android 12 and later, the branches
 * that check canScheduleExactAlarms only log, and schedule nothing, when that permission is
 * revoked.
 */
package com.briverex.itime.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.briverex.itime.service.AlarmReceiver
import com.briverex.itime.service.ScheduleAlarmReceiver

object AlarmHelper {

    /**
     * Picks one scheduling call by precedence. isAlarmClock wins over exact. Within the exact or
     * inexact branch, rescheduleOnReboot selects a repeating alarm every intervalMillis; otherwise
     * allowWhileIdle selects the idle-tolerant variant. Example: isAlarmClock=false, exact=true,
     * rescheduleOnReboot=false and allowWhileIdle=true give setExactAndAllowWhileIdle at
     * startMillis. Times are wall-clock epoch milliseconds, because both alarm types are RTC.
     */
    fun scheduleAlarmWithFlags(
        context: Context,
        id: Int,
        isAlarmClock: Boolean,
        allowWhileIdle: Boolean,
        rescheduleOnReboot: Boolean,
        exact: Boolean,
        wakeup: Boolean,
        startMillis: Long,
        intervalMillis: Long,
        callbackHandle: Long
    ) {
        val alarmIntent = Intent(context, ScheduleAlarmReceiver::class.java).apply {
            action = "scheduleAlarm"
            putExtra("id", id)
            putExtra("callbackHandle", callbackHandle)
        }
        // The request code is id, so each id owns one PendingIntent. Scheduling again with the
        // same id targets that PendingIntent, and AlarmManager then replaces the earlier alarm.
        val alarmPendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntentFlags.flagUpdateCurrent())
        // wakeup only affects the non-alarm-clock branches: RTC_WAKEUP wakes the device, while RTC
        // waits until it is awake.
        val alarmType: Int = if (wakeup) {
            AlarmManager.RTC_WAKEUP
        } else {
            AlarmManager.RTC
        }
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (isAlarmClock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                LogUtils.d("Can`t schedule exact alarm due to revoked SCHEDULE_EXACT_ALARM permission")
            } else {
                LogUtils.d(startMillis.toString())
                // The same broadcast PendingIntent is passed as the show intent, so tapping the
                // system alarm-clock indicator sends that broadcast rather than opening a screen.
                AlarmManagerCompat.setAlarmClock(
                    am,
                    startMillis,
                    alarmPendingIntent,
                    alarmPendingIntent
                )
            }
        } else if (exact) {
            LogUtils.d("exact")
            if (rescheduleOnReboot) {
                // Repeats every intervalMillis starting at startMillis; allowWhileIdle has no
                // effect on this branch.
                am.setRepeating(alarmType, startMillis, intervalMillis, alarmPendingIntent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                    LogUtils.d("Can`t schedule exact alarm due to revoked SCHEDULE_EXACT_ALARM permission")
                } else if (allowWhileIdle) {
                    LogUtils.d("allowWhileIdle")
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        am,
                        alarmType,
                        startMillis,
                        alarmPendingIntent
                    )
                } else {
                    AlarmManagerCompat.setExact(am, alarmType, startMillis, alarmPendingIntent)
                }
            }
        } else {
            if (rescheduleOnReboot) {
                am.setInexactRepeating(alarmType, startMillis, intervalMillis, alarmPendingIntent)
            } else {
                if (allowWhileIdle) {
                    AlarmManagerCompat.setAndAllowWhileIdle(
                        am,
                        alarmType,
                        startMillis,
                        alarmPendingIntent
                    )
                } else {
                    am.set(alarmType, startMillis, alarmPendingIntent)
                }
            }
        }
    }


    /**
     * Sets an exact, idle-tolerant RTC_WAKEUP alarm at alarmTime and, in the same branch, stores
     * id, alarmTime and extra as JSON under the key id.toString(). Example: id 7, alarmTime 5000
     * and extra "a" store key "7" with {"id":7,"alarmTime":5000,"extra":"a"}. Calling again with
     * the same id replaces both the alarm and the stored entry.
     */
    fun scheduleExactAlarm(id: Long, alarmTime: Long, extra: String) {
        val context = Utils.getApp()
        val am = getAlarmManager(context)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                am,
                AlarmManager.RTC_WAKEUP,
                alarmTime,
                buildPendingIntent(context, id, alarmTime, extra)
            )
            val sharedPreferences = context.getSharedPreferences("app_alarm", Context.MODE_PRIVATE)
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", id)
            jsonObject.addProperty("alarmTime", alarmTime)
            jsonObject.addProperty("extra", extra)
            // apply() writes asynchronously, and cancelAlarm does not touch this entry.
            sharedPreferences.edit().putString(id.toString(), jsonObject.toString()).apply()
        } else {
            // Without the exact-alarm permission nothing is scheduled or stored; the only effect
            // is a debug log.
            LogUtils.d("没有权限")
        }
    }


    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }


    /**
     * PendingIntent matching ignores extras, so a later call with the same id finds the same
     * PendingIntent even if time or extra differ, because the action and component are fixed.
     * id.toInt() keeps the low 32 bits of id as the request code.
     */
    private fun buildPendingIntent(
        context: Context,
        id: Long,
        time: Long,
        extra: String
    ): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "com.briverex.itime.ACTION_ALARM"
        intent.putExtra("id", id)
        intent.putExtra("time", time)
        intent.putExtra("extra", extra)
        return PendingIntent.getBroadcast(
            context,
            id.toInt(),
            intent,
            PendingIntentFlags.flagUpdateCurrent()
        )
    }


    /**
     * Cancels by rebuilding the PendingIntent; only id decides which alarm matches, since time and
     * extra travel as extras.
     */
    fun cancelAlarm(c: Context, id: Long, time: Long, extra: String) {
        val alarmIntent: PendingIntent = buildPendingIntent(c, id, time, extra)
        val alarmManager = getAlarmManager(c)
        alarmManager.cancel(alarmIntent)
    }

}
