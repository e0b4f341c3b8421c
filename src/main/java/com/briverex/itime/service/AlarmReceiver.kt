/*
 * Turns an alarm broadcast that carries an alarm id into a user alert. It looks up the alarm and
 * then the moment the alarm points at, and posts a notification for that moment once its image has
 * loaded. When the ringer is in normal mode it plays the notification sound. Unless the phone is
 * silent, it also asks AppService to vibrate and takes a wake lock if the screen is off. A failed
 * lookup at any step ends the handling with nothing shown.
 */
package com.briverex.itime.service

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import app.moment.AlarmService
import app.moment.MomentRepository
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.util.BatteryOptimizationHelper
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.ShareUtils

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("OnReceive:${intent.action}")
        if (intent.hasExtra("id")) {
            val id = intent.getLongExtra("id", -1)
            LogUtils.d("OnReceive:$id")
            // -1 is the default that getLongExtra returns, so an explicit -1 or an id extra that
            // is not a long stops here.
            if (id == -1L) return
            val alarm = AlarmService.getAlarmById(id) ?: return
            val momentId = alarm.moment.targetId
            // The alarm only holds the target id, so a moment that has since been deleted ends the
            // handling with nothing shown.
            val moment = MomentRepository.findById(momentId) ?: return
            LogUtils.d("OnReceive:${moment.name}")
            NotificationHelper.loadNotificationImage(moment, object : NotificationHelper.NotificationCallback {
                override fun onNotification(notification: Notification) {
                    // The notification id is the moment id plus 1000, so a later alarm for the
                    // same moment replaces its earlier notification. toInt truncates ids outside
                    // the Int range.
                    NotificationManagerCompat.from(context).notify(moment.id.toInt() + 1000, notification)
                }
            })
            //Ringer
            try {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                when (audioManager.ringerMode) {
                    AudioManager.RINGER_MODE_SILENT -> {
                    }
                    AudioManager.RINGER_MODE_VIBRATE -> {
                    }
                    AudioManager.RINGER_MODE_NORMAL -> {
                        val uri = NotificationHelper.getNotificationSoundUri(context)
                        val notification = RingtoneManager.getRingtone(context, uri)
                        // getRingtone can return null, and the safe call then skips playback.
                        notification?.play()
                    }
                }
                // Vibration and the wake lock run in both vibrate and normal modes, while the
                // sound plays only in normal mode.
                if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    //Vibrate
                    ShareUtils.startAppService(context, "ACTION_ALARM_VIBERATE")
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    if (!pm.isInteractive) {
                        // A wake lock is requested only when the screen is off.
                        BatteryOptimizationHelper.acquireWakeLock(pm)
                    }
                }
            } catch (e: Exception) {
                // Errors from sound, the service start or the wake lock are printed and swallowed.
                // The notification request has already been made before this block runs.
                e.printStackTrace()
            }
        }
    }
}
