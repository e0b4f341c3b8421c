package com.briverex.itime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the alarms that AlarmHelper.scheduleAlarmWithFlags sets ("scheduleAlarm", with an Int
 * "id"), and rings them as AlarmReceiver rings its own, under the same alarm id.
 */
class ScheduleAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "scheduleAlarm") return
        val id = intent.getIntExtra("id", -1).toLong()
        AlarmReceiver().onReceive(context, Intent(intent).putExtra("id", id))
    }
}
