/*
 * Robolectric tests for turning outside calendars into moments. The first imports a device
 * calendar event from the preferences screen, using a fake calendar provider and granted
 * permissions. The second subscribes to an ICS feed, served by a local HttpServer, through the
 * settings web page's JavaScript interface, and then runs ICalendarWorker once to follow a change
 * in the feed. The third imports ICS text directly. Each test boots the app with a fresh account.
 * The first two use becomePremium to turn a refused import into an allowed one.
 */
package com.briverex.itime.refresh

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.CommonFragmentActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.js.AndroidAppSettingsApi
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.first
import com.briverex.itime.service.WorkerTest
import com.briverex.itime.service.worker.ICalendarWorker
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.fragment.PreferencesFragment
import com.briverex.itime.util.calendar.ICalendarUtil
import com.sun.net.httpserver.HttpServer
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress

/** Jobs 16 and 17 with their premium gates: device calendar events and an ICS feed become moments. */
@RunWith(RobolectricTestRunner::class)
class CalendarImportTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Checks the ObjectBox store once for the class, and creates the shared test server by
            // touching it.
            ObjectBoxTestStore.assumeStore()
            ApiTestSupport.server
        }
    }

    /**
     * A getter, so each use returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var phone: String

    /**
     * Unlike the gate tests, this does not assert that the account starts without premium.
     */
    @Before
    fun signIn() {
        PremiumTestSupport.boot()
        phone = PremiumTestSupport.signIn()
        PremiumTestSupport.fetchPremium()
    }

    @After
    fun reset() = PremiumTestSupport.reset()

    /**
     * Premium expires 24 hours (86,400,000 ms) after now on the server, and is then fetched into
     * the app.
     */
    private fun becomePremium() {
        ApiTestSupport.server.setPremium(phone, System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
    }

    /** Job 16: Preferences > import from calendar; past five active moments only with premium. */
    @Test
    fun deviceCalendarImportNeedsPremiumPastFiveMoments() {
        // Registers the fake device-calendar provider under the calendar authority, so the app's
        // queries reach it.
        Robolectric.setupContentProvider(WorkerTest.DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // A single calendar named "Work". The event below refers to calendar id 1, which assumes
        // this insert receives that id.
        app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply { put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Work") })
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, 1L); put(CalendarContract.Events.TITLE, "Dentist")
            put(CalendarContract.Events.DESCRIPTION, "Bring the card")
            // Two days ahead, so the event lies in the future.
            put(CalendarContract.Events.DTSTART, DateTime.now().plusDays(2).millis)
        })
        // Five active moments reach the free limit, so the imported event would be a sixth.
        repeat(5) { MomentRepository.save(Moment().apply { name = "m$it"; uuid = "u$it"; type = MomentType.BIRTHDAY; solarDate = LocalDate(2030, 1, 1 + it) }) }
        // Type 3 makes the activity host PreferencesFragment, which the lookup below requires.
        val activity = Robolectric.buildActivity(CommonFragmentActivity::class.java, Intent().putExtra(CommonFragmentActivity.EXTRA_TYPE_KEY, 3)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is PreferencesFragment } as PreferencesFragment
        // Goes through the import dialogs as a user would: open the preference, pick the first
        // calendar, let the events dialog appear, tick its first event, confirm.
        fun import() {
            fragment.findPreference<Preference>(fragment.getString(R.string.key_import_from_calendar))!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // the calendar
            ShadowLooper.idleMainLooper()
            val events = ShadowDialog.getLatestDialog() as AlertDialog
            events.listView.performItemClick(null, 0, 0) // its event
            events.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }

        import()
        // Refused: the premium hint is shown and the count stays at 5.
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        assertEquals(5L, MomentRepository.countActive())

        becomePremium()
        import()
        // Allowed: the imported event becomes a sixth active moment.
        assertEquals(6L, MomentRepository.countActive())
        // The event's description is saved as the moment's note.
        assertEquals("Bring the card", MomentRepository.findAll().single { it.name == "Dentist" }.note)
    }

    /** Job 17: the settings page subscribes to a feed (premium only); the daily ICalendarWorker follows its changes. */
    @Test
    fun icsSubscriptionNeedsPremiumAndIsResyncedDaily() {
        // The handler reads this var on every request, so reassigning it changes what the next
        // fetch returns.
        var feed = listOf("a" to "Exam", "b" to "Trip")
        // Port 0 binds any free port on the loopback address; the URL below reads the port
        // actually bound.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/cal.ics") { ex ->
                val body = ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\n" + feed.joinToString("") { (uid, name) ->
                    "BEGIN:VEVENT\r\nUID:$uid\r\nDTSTAMP:20300101T000000Z\r\nDTSTART;VALUE=DATE:20300105\r\nSUMMARY:$name\r\nEND:VEVENT\r\n"
                } + "END:VCALENDAR\r\n").toByteArray()
                // The length is sent first, so the body is written with a known size.
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/cal.ics"
        val page = Robolectric.buildActivity(VueActivity::class.java, Intent().putExtra(VueActivity.pathKey, VueActivity.icsSettingsRoute)).setup().get()
        // Takes the object the page registered under "AndroidAppSettingApi", so the test calls it
        // as the page's JavaScript would.
        val api = shadowOf(page.window.decorView.first<WebView>()).getJavascriptInterface("AndroidAppSettingApi") as AndroidAppSettingsApi

        api.subscribeICS(url)
        // A fixed wait, then the looper is pumped, to give a refused subscription time to show any
        // effect before counting.
        Thread.sleep(500); ShadowLooper.idleMainLooper()
        assertEquals(0, MomentRepository.findLinked().size)

        becomePremium()
        api.subscribeICS(url)
        // Both feed events, Exam and Trip, become linked moments.
        PremiumTestSupport.idleUntil { MomentRepository.findLinked().size == 2 }

        feed = listOf("b" to "Trip") // the boot tasks scheduled the daily resync; here it runs once
        // Exactly one unique work is registered under ICalendarWorker's class name.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(ICalendarWorker::class.java.name).get().size)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(ICalendarWorker::class.java))
        // With "a" gone from the feed, its moment "Exam" must disappear, leaving only "Trip".
        PremiumTestSupport.idleUntil { MomentRepository.findLinked().map { it.name } == listOf("Trip") }
        server.stop(0)
    }

    /** Job 17: SUMMARY is optional in a feed; an event without one is still imported, along with the rest. */
    @Test
    fun icsEventWithoutSummaryDoesNotStopTheImport() {
        // Event "a" has no SUMMARY line; event "b" has one.
        ICalendarUtil.importIcs("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\n" +
            "BEGIN:VEVENT\r\nUID:a\r\nDTSTAMP:20300101T000000Z\r\nDTSTART;VALUE=DATE:20300105\r\nEND:VEVENT\r\n" +
            "BEGIN:VEVENT\r\nUID:b\r\nDTSTAMP:20300101T000000Z\r\nDTSTART;VALUE=DATE:20300106\r\nSUMMARY:Trip\r\nEND:VEVENT\r\n" +
            "END:VCALENDAR\r\n")
        // Sorted, so the order of import does not matter; both UIDs must be stored.
        assertEquals(listOf("a", "b"), MomentRepository.findLinked().map { it.icsEventUID }.sorted())
    }
}
