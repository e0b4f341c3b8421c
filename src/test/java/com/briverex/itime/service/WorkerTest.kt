/*
 * Runs the app's workers through a real WorkManager under Robolectric and checks what each leaves
 * behind. The refresh chain re-arms stored alarms and the sync worker queues no uploads for a
 * signed-out user. The icon shortcut worker publishes a dynamic shortcut. The calendar worker
 * writes an event and a reminder into DeviceCalendar, an in-memory provider registered under the
 * calendar authority. Each test gets a fresh ObjectBox store and a WorkManager with a two-thread
 * worker pool and a single-thread task executor, and awaitFinished waits for one finished WorkInfo
 * while advancing the main looper.
 */
package com.briverex.itime.service

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briverex.itime.forgetWorkManager
import app.moment.AlarmService
import app.moment.MomentRepository
import com.blankj.utilcode.util.Utils
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.service.worker.IconShortcutWorker
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.util.ext.getTargetDateTime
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.service.worker.CalenderWorker
import org.robolectric.Robolectric
import java.util.concurrent.TimeUnit
import android.content.pm.ShortcutManager
import androidx.work.OneTimeWorkRequest
import app.user.UserInfoProvider
import com.briverex.itime.service.worker.sync.SyncWorker

/** The workers, run by WorkManager as the app enqueues them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        ObjectBoxTestStore.open()
        Utils.init(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // SCHEDULE_EXACT_ALARM granted
        // Workers run on the two-thread pool, and WorkManager's own internal tasks run on the
        // single-thread task executor, both off the test thread.
        WorkManager.initialize(app, Configuration.Builder()
            .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun close() {
        forgetWorkManager()
        ObjectBoxTestStore.close()
    }

    /**
     * Countdown moment three days ahead at 09:00 with showShortcut set, saved before it is
     * returned; the shortcut test expects its uuid as the shortcut id.
     */
    private fun moment() = Moment().apply {
        name = "exam"
        uuid = "uuid-exam"
        type = MomentType.COUNTDOWN
        solarDate = LocalDate.now().plusDays(3)
        time = LocalTime(9, 0)
        countdownFormat = CountdownFormat.fromString("dHm")
        showShortcut = true
    }.also { MomentRepository.save(it) }

    /** Lets WorkManager's thread and the main looper (with its clock) run until the work finishes. */
    private fun awaitFinished(infos: () -> List<WorkInfo>): WorkInfo.State? {
        // Returns the last state seen. It returns null if the list never held exactly one
        // WorkInfo, since singleOrNull gives null for none or several. A timeout, a failure or an
        // ambiguous list therefore all fail a comparison with SUCCEEDED.
        var state: WorkInfo.State? = null
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            state = infos().singleOrNull()?.state
            if (state?.isFinished == true) break
            Thread.sleep(20)
        }
        return state
    }

    /** Refresh: chains the icon/calendar/notification workers and re-arms the alarms of active moments. */
    @Test
    fun refreshChainsWorkersAndReschedulesAlarms() {
        val moment = moment()
        val alarm = Alarm(Duration.standardHours(1), "exam")
        alarm.moment.target = moment
        AlarmService.saveAlarm(alarm) // stored, not yet armed

        // Enqueued as unique work under REFRESH_WORKER, the name the wait reads.
        RefreshWorker.enqueueOneTime(app)
        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished { workManager.getWorkInfosForUniqueWork("REFRESH_WORKER").get() })
        // Work tagged with IconShortcutWorker's class name shows the refresh chained that worker.
        assertTrue(workManager.getWorkInfosByTag(IconShortcutWorker::class.java.name).get().isNotEmpty())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val armed = alarms.single { shadowOf(it.operation).savedIntent.getLongExtra("id", -1) == alarm.id }
        // The re-armed alarm triggers one hour before the moment's target time, e.g. 08:00 on the
        // moment's day for its 09:00 time.
        assertEquals(moment.getTargetDateTime().millis - Duration.standardHours(1).millis, armed.triggerAtTime)
    }

    /** Sync: for a signed-out user, once the user store is initialised, SyncWorker succeeds and queues nothing. */
    @Test
    fun syncQueuesNothingForASignedOutUser() {
        // init comes before setUser; initialized is reset in finally so later tests find the user
        // store uninitialised.
        UserInfoProvider.getInstance().init(app)
        UserInfoProvider.setUser(null)
        val request = OneTimeWorkRequest.from(SyncWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished { listOfNotNull(workManager.getWorkInfoById(request.id).get()) })
            // No work tagged upload means the sync queued nothing to send.
            assertTrue(workManager.getWorkInfosByTag("upload").get().isEmpty())
        } finally {
            UserInfoProvider.initialized = false
        }
    }

    /** Icon shortcuts: IconShortcutWorker adds a dynamic shortcut for a moment shown as one. */
    @Test
    fun iconShortcutWorkerAddsTheMomentShortcut() {
        val moment = moment()
        val request = OneTimeWorkRequest.from(IconShortcutWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished { listOfNotNull(workManager.getWorkInfoById(request.id).get()) })
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // The shortcut may appear after the work reports success, so up to 100 rounds of idling
        // and 50 ms sleeps pass before the check.
        for (i in 0 until 100) {
            if (shortcuts.dynamicShortcuts.isNotEmpty()) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(listOf(moment.uuid), shortcuts.dynamicShortcuts.map { it.id })
    }

    /** Device calendar: CalenderWorker writes the moment of a CalendarEvent row, with its reminder, into the calendar. */
    @Test
    fun calenderWorkerWritesMomentEventsToTheCalendar() {
        // Registers DeviceCalendar under CalendarContract's authority, so the worker's queries and
        // inserts land in its rows map.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val moment = moment()
        AlarmService.saveAlarm(Alarm(Duration.standardHours(1), "exam").apply { this.moment.target = moment })
        // The CalendarEvent row shares the moment's id; the worker writes the moment of this row.
        CalendarEventRepository.put(CalendarEvent().apply { id = moment.id; setMoment(moment) })

        val request = OneTimeWorkRequest.from(CalenderWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished { listOfNotNull(workManager.getWorkInfoById(request.id).get()) })

        val event = calendar.rows.getValue("events").single()
        // The event's generated _id must be written back to the CalendarEvent row as eventId.
        assertEquals(event.getAsLong("_id"), CalendarEventRepository.get(moment.id)!!.eventId)
        assertEquals(calendar.rows.getValue("calendars").single().getAsLong("_id"), event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals(moment.getTargetDateTime().millis, event.getAsLong(CalendarContract.Events.DTSTART))
        // 60 minutes matches the one-hour alarm saved for the moment.
        assertEquals(60L, calendar.rows.getValue("reminders").single().getAsLong(CalendarContract.Reminders.MINUTES))
    }

    /** The device's calendar provider: keeps inserted rows per table, answers queries with all rows of a table. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Rows per table, keyed by the URI's first path segment, such as events, calendars or
         * reminders.
         */
        val rows = mutableMapOf<String, MutableList<ContentValues>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids start at 1 and equal the table's size after the insert, so the first event gets
            // _id 1 and the second 2; update and delete change nothing and return 0.
            val table = rows.getOrPut(uri.pathSegments[0]) { mutableListOf() }
            val id = table.size + 1L
            // ContentValues(values) copies the caller's values before _id is added to the stored
            // row.
            table += ContentValues(values).apply { put("_id", id) }
            // Returns the URI without its query parameters, with the new id appended.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id)
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows[uri.pathSegments[0]].orEmpty().forEach { row -> addRow(projection!!.map { row.get(it) }) } }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
