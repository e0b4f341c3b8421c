/*
 * Drives the app's background jobs under Robolectric from the triggers that start them: the
 * notification worker run through WorkManager, broadcasts handed to MyReceiver and AlarmReceiver,
 * and commands delivered to AppService and RealTimeService. Before each test a fresh ObjectBox
 * test store is opened and WorkManager is initialised with a two-thread pool. After each test,
 * forgetWorkManager runs and then the store is closed. Moments are saved through the moment helper
 * and work is enqueued with runWork. The until helper polls a condition while it advances the main
 * looper, so results from worker threads or delayed main-thread posts reach the assertions.
 */
package com.briverex.itime.refresh

import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.preference.PreferenceManager
import app.moment.AlarmService
import com.briverex.itime.R
import app.moment.MomentRepository
import app.moment.WidgetRepository
import com.blankj.utilcode.util.Utils
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.forgetWorkManager
import com.briverex.itime.service.AlarmReceiver
import com.briverex.itime.service.AppService
import com.briverex.itime.service.MyReceiver
import com.briverex.itime.service.RealTimeService
import com.briverex.itime.service.worker.NotificationWorker
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.widget.medium.MediumWidgetConfigActivity
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Ongoing notifications, the refresh broadcasts, real-time widgets, expiry and the alarm's vibration, from their triggers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshJobsTest {
    /**
     * Read through a getter on every use, so each test gets the application Robolectric created
     * for it rather than a value captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the notification manager; the tests count posted notifications and look them up by
     * id through it.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun open() {
        ObjectBoxTestStore.open()
        Utils.init(app)
        // Lets exact alarms be scheduled as if the permission were granted; firingAlarmVipbrates
        // schedules one before its receiver runs.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The two-thread pool runs workers off the test thread, which then waits on their WorkInfo
        // through until.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2)).build())
    }

    @After
    fun close() = forgetWorkManager().also { ObjectBoxTestStore.close() }

    /**
     * Saves a countdown moment dated days from today at 09:00, with uuid built from the name, e.g.
     * moment("old", days = -2) is dated two days ago; block runs last inside apply, so it can
     * override any of these fields before the save.
     */
    private fun moment(name: String, days: Int = 3, block: Moment.() -> Unit = {}) = Moment().apply {
        this.name = name; uuid = "uuid-$name"; type = MomentType.COUNTDOWN
        solarDate = LocalDate.now().plusDays(days); time = LocalTime(9, 0); block()
    }.also { MomentRepository.save(it) }

    /**
     * Up to 200 rounds, each advancing the main looper's clock by 100 ms and sleeping 20 ms for
     * background threads, about 20 s of looper time and at least 4 s of real time; done is checked
     * once more at the end and fails with "timed out".
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 200) { if (done()) return; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertTrue("timed out", done())
    }

    /**
     * Waits for any finished state, so a failed or cancelled worker ends the wait too; the
     * assertions after it decide the outcome.
     */
    private fun runWork(worker: Class<out androidx.work.ListenableWorker>) = OneTimeWorkRequest.from(worker).let { request ->
        WorkManager.getInstance(app).enqueue(request)
        until { WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state.isFinished }
    }

    /** Job 12: the worker posts the folded group of notified moments; the ignore action, handled by AppService, drops one. */
    @Test
    fun ongoingNotificationsAndTheIgnoreAction() {
        val a = moment("a") { showNotification = true }
        moment("b") { showNotification = true }
        runWork(NotificationWorker::class.java)
        // Two notified moments give three notifications: one for each moment plus the folded
        // summary checked next.
        until { notifications.allNotifications.size == 3 }
        assertNotNull(notifications.getNotification(99999)) // the folded summary

        // Sending the ignore action only records a started service intent under Robolectric, so
        // the next line builds AppService from that intent and delivers the command by hand.
        NotificationHelper.createIgnoreAction(a.id, app).actionIntent.send()
        Robolectric.buildService(AppService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Each moment's notification id is its moment id narrowed to Int.
        assertEquals(null, notifications.getNotification(a.id.toInt()))
        assertFalse(MomentRepository.findById(a.id)!!.showNotification)
    }

    /** Job 12: with two notified moments, each ignore action drops its own moment, not the one built last. */
    @Test
    fun eachIgnoreActionDropsItsOwnMoment() {
        val a = moment("a") { showNotification = true }
        val b = moment("b") { showNotification = true }
        runWork(NotificationWorker::class.java)
        until { notifications.allNotifications.size == 3 }

        // Both ignore actions are built before a's is sent, so the test catches the case where
        // building b's action changes what a's action sends.
        val ignoreA = NotificationHelper.createIgnoreAction(a.id, app)
        NotificationHelper.createIgnoreAction(b.id, app)
        ignoreA.actionIntent.send()
        Robolectric.buildService(AppService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertNull(notifications.getNotification(a.id.toInt()))
        assertNotNull(notifications.getNotification(b.id.toInt()))
        assertTrue(MomentRepository.findById(b.id)!!.showNotification)
    }

    /** Job 12: the fold switch, turned off in the preferences, posts each notification without the folded summary. */
    @Test
    fun foldSwitchOffPostsNoSummary() {
        // commit writes synchronously, so the switch is already off when the worker reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_fold_notification), false).commit()
        moment("a") { showNotification = true }
        moment("b") { showNotification = true }
        runWork(NotificationWorker::class.java)
        // With folding off only the two moment notifications are expected, so the wait ends once
        // at least two are posted, and no summary id may appear.
        until { notifications.allNotifications.size >= 2 }
        assertNull(notifications.getNotification(99999))
    }

    /** Job 13: MyReceiver (in the manifest): boot schedules the periodic refresh, a new day runs one, a pinned widget opens its configuration. */
    @Test
    fun bootDateChangeAndPinnedWidget() {
        moment("a")
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // Checks that the manifest registers MyReceiver for the boot broadcast in this package
        // before onReceive is called directly.
        assertTrue(app.packageManager.queryBroadcastReceivers(Intent(boot).setPackage(app.packageName), 0).any { it.activityInfo.name == MyReceiver::class.java.name })
        MyReceiver().onReceive(app, boot)
        MyReceiver().onReceive(app, Intent(Intent.ACTION_DATE_CHANGED))
        val workManager = WorkManager.getInstance(app)
        // After both broadcasts, exactly one work item exists under each of two unique names, the
        // RefreshWorker class name and REFRESH_WORKER.
        assertEquals(1, workManager.getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get().size)
        assertEquals(1, workManager.getWorkInfosForUniqueWork("REFRESH_WORKER").get().size)

        // The pin action is expected to find this saved T4x2 widget and open its configuration
        // with id 7.
        WidgetRepository.save(Widget().apply { id = 7; type = WidgetType.T4x2 })
        MyReceiver().onReceive(app, Intent("ACTION_PIN_APP_WIDGET").putExtra("widgetType", WidgetType.T4x2.id).putExtra("layoutStyle", 1))
        val config = shadowOf(app).nextStartedActivity
        assertEquals(MediumWidgetConfigActivity::class.java.name, config.component!!.className)
        assertEquals(7, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /** Job 13: "next moment" on a real-time 4x2 widget starts RealTimeService, which ticks until no such widget is left. */
    @Test
    fun realTimeWidgetKeepsTheServiceTicking() {
        // A T4x2 widget with layoutStyle 0 is the real-time case this test drives.
        WidgetRepository.save(Widget().apply { id = 8; type = WidgetType.T4x2; layoutStyle = 0 })
        val next = Intent(app, AppService::class.java).setAction("ACTION_NORMAL_WIDGET_NEXT_MOMENT").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)
        Robolectric.buildService(AppService::class.java, next).create().startCommand(0, 1)
        val start = shadowOf(app).nextStartedService
        assertEquals(RealTimeService::class.java.name, start.component!!.className)

        // realTimeWidgetIds is a shared set on the service class; adding 8 keeps the service
        // running, and clearing it lets the next tick stop the service.
        RealTimeService.realTimeWidgetIds.add(8L)
        val service = Robolectric.buildService(RealTimeService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(RealTimeService.isRunning(app))
        RealTimeService.realTimeWidgetIds.clear()
        // Two seconds of looper time let the service tick, find the set empty and stop itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Job 13: a moment past its date with an expiry action is archived (1) or deleted (2) when its countdown is next drawn. */
    @Test
    fun expiredMomentsAreArchivedOrDeleted() {
        // expiryAction 1 on a moment two days past should set archivedAt; expiryAction 2 on one
        // three days past should set deleteAt.
        val archived = moment("old", days = -2) { showNotification = true; expiryAction = 1 }
        val deleted = moment("older", days = -3) { showNotification = true; expiryAction = 2 }
        runWork(NotificationWorker::class.java)
        // Waits only on deleteAt, then checks archivedAt at once, since the same worker run draws
        // both moments.
        until { MomentRepository.findById(deleted.id)!!.deleteAt != null }
        assertNotNull(MomentRepository.findById(archived.id)!!.archivedAt)
    }

    /** Job 11: a firing alarm also vibrates (AppService), whatever the ringtone lookup answers. */
    @Test
    fun firingAlarmVibrates() {
        // An alarm one hour before a saved moment, scheduled so AlarmReceiver can find it by the
        // id passed below.
        val alarm = Alarm(Duration.standardHours(1), "a").apply { moment.target = moment("a") }
        AlarmService.scheduleAlarm(alarm)
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("id", alarm.id))
        // The vibration is requested as a service start, so only the action of the next started
        // service is checked.
        assertEquals("ACTION_ALARM_VIBERATE", shadowOf(app).nextStartedService.action)
    }
}
