/*
 * Follows a moment's reminder from scheduling to notification under Robolectric. AlarmService sets
 * an exact RTC_WAKEUP alarm for an Alarm tied to a saved moment. Deleting by moment id cancels
 * every alarm of that moment. A fired alarm's broadcast is handed to AlarmReceiver, which posts
 * the reminder. Before each test a fresh ObjectBox store is opened and exact alarms are allowed,
 * and remind builds the shared moment and its one-hour alarm.
 */
package com.briverex.itime.service

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.moment.AlarmService
import app.moment.MomentRepository
import com.blankj.utilcode.util.Utils
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** A moment's reminder: AlarmService sets the exact alarm, the alarm fires AlarmReceiver, which notifies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the alarm manager; its scheduledAlarms list is what the tests read and fire.
     */
    private val alarmManager get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun open() {
        ObjectBoxTestStore.open()
        Utils.init(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // SCHEDULE_EXACT_ALARM granted
    }

    @After
    fun close() = ObjectBoxTestStore.close()

    /**
     * Saves a countdown moment three days ahead at 09:00 and schedules an alarm one hour before
     * it. The returned Alarm carries the id and nextTime that the tests compare with the scheduled
     * PendingIntent.
     */
    private fun remind(): Alarm {
        val moment = Moment().apply {
            name = "exam"
            uuid = "uuid-exam"
            type = MomentType.COUNTDOWN
            solarDate = LocalDate.now().plusDays(3)
            time = LocalTime(9, 0)
            countdownFormat = CountdownFormat.fromString("dHm")
        }
        MomentRepository.save(moment)
        val alarm = Alarm(Duration.standardHours(1), "exam")
        alarm.moment.target = moment
        AlarmService.scheduleAlarm(alarm)
        return alarm
    }

    @Test
    fun momentAlertSchedulesExactAlarmAndDeletingCancelsIt() {
        val alarm = remind()
        val scheduled = alarmManager.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type)
        // The scheduled trigger time must equal the alarm's nextTime in epoch milliseconds.
        assertEquals(alarm.nextTime.millis, scheduled.triggerAtTime)
        // The PendingIntent's saved intent carries the alarm id as the long extra "id"; the
        // default -1 makes a missing extra fail.
        assertEquals(alarm.id, shadowOf(scheduled.operation).savedIntent.getLongExtra("id", -1))

        // deleteAlarm takes the moment's id and returns how many alarms it removed, here the
        // single one.
        assertEquals(1L, AlarmService.deleteAlarm(alarm.moment.targetId))
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun deletingAMomentsTwoAlarmsCancelsBoth() {
        val alarm = remind()
        // A second, 30-minute alarm on the same moment; the count of 2 shows it is scheduled
        // separately rather than replacing the first.
        AlarmService.scheduleAlarm(Alarm(Duration.standardMinutes(30), "exam").apply { moment.target = alarm.moment.target })
        assertEquals(2, alarmManager.scheduledAlarms.size)

        assertEquals(2L, AlarmService.deleteAlarm(alarm.moment.targetId))
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun firingAlarmPostsTheMomentNotification() {
        val alarm = remind()
        // Firing sends the PendingIntent, which Robolectric records as a broadcast instead of
        // delivering it.
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.single())
        // Robolectric records the alarm's broadcast; the system would hand it to the manifest's AlarmReceiver.
        val broadcast = shadowOf(app).broadcastIntents.single()
        assertEquals(AlarmReceiver::class.java.name, broadcast.component!!.className)
        AlarmReceiver().onReceive(app, broadcast)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Up to 100 rounds of idling plus 50 ms sleeps; return@repeat ends only the current round,
        // so once the notification is seen the remaining rounds idle without sleeping.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        assertEquals(1, notifications.allNotifications.size)
        // The reminder is posted under the moment's id plus 1000.
        assertTrue(notifications.getNotification(alarm.moment.targetId.toInt() + 1000) != null)
    }
}
