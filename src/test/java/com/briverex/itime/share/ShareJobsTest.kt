package com.briverex.itime.share

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.BirthdayImportActivity
import com.briverex.itime.activity.BirthdayShareActivity
import com.briverex.itime.activity.BirthdayImportModel
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.activity.ShareMomentActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.TodayHistory
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.moment.MomentTestApp
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.PremiumTestSupport.idleUntil
import com.briverex.itime.service.WorkerTest
import com.briverex.itime.service.worker.TodayInHistoryWorker
import com.briverex.itime.stopUmengApm
import com.briverex.itime.ui.dialog.AppVersionDialog
import com.briverex.itime.ui.inhistory.TodayInHistoryActivity
import com.briverex.itime.ui.inhistory.TodayInHistoryAdapter
import com.briverex.itime.util.ContactBirthdayReader
import com.briverex.itime.util.ImageFileUtil
import com.google.gson.JsonObject
import org.joda.time.LocalDate
import androidx.appcompat.widget.SwitchCompat
import com.briverex.itime.Screen
import com.briverex.itime.bean.Huangli
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.premium.first
import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.annotation.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Sharing, birthday import, today in history and the app update, each from where the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = ApiTestSupport.server

    @Before
    fun boot() = MomentTestApp.boot()

    @After
    fun reset() {
        UserInfoProvider.clearUser()
        UserInfoProvider.initialized = false
        MomentTestApp.reset()
    }

    /** Job 19: a moment's share screen saves its card image; a share goes to the Umeng stand-in, which fails. */
    @Test
    fun shareMomentSavesTheImageAndTheShareEndsUnshared() {
        val moment = Moment().apply {
            name = "trip"; uuid = "uuid-trip"; type = MomentType.COUNTDOWN
            solarDate = LocalDate.now().plusDays(3); countdownFormat = CountdownFormat.fromString("dHm")
        }.also { MomentRepository.save(it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val share = Robolectric.buildActivity(ShareMomentActivity::class.java,
            Intent(app, ShareMomentActivity::class.java).putExtra("id", moment.id)).setup().get() // as the list's share button
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the style pages settle on page 0
        val buttons = share.findViewById<RecyclerView>(R.id.list_share)
        fun tap(text: Int) {
            val at = share.shareButtonAdapter.data.indexOfFirst { it.title == share.getString(text) }
            buttons.scrollToPosition(at)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Screen.tap(buttons.findViewHolderForAdapterPosition(at)!!.itemView)
        }
        tap(R.string.save_image)
        val saved = ImageFileUtil.getOrCreateAlbumDir(share.getString(R.string.app_name)).listFiles()!!.single()
        assertEquals(share.getString(R.string.saved_in, saved.path), ShadowToast.getTextOfLatestToast())
        assertTrue(saved.name.endsWith(".png") && saved.length() > 0)
        tap(R.string.share_wx)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message) // ToastUtils' own view
        assertEquals("分享出错", toast.text.toString())
    }

    /** A saved birthday, its share screen opened with image access granted. */
    private fun openBirthdayShare(): ActivityController<BirthdayShareActivity> {
        stopUmengApm()
        val moment = Moment().apply {
            name = "Ann"; uuid = "uuid-ann"; type = MomentType.BIRTHDAY; solarDate = LocalDate(1990, 5, 17)
        }.also { MomentRepository.save(it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = Robolectric.buildActivity(BirthdayShareActivity::class.java,
            Intent(app, BirthdayShareActivity::class.java).putExtra("id", moment.id)).setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return screen
    }

    /** Taps the first save row and checks that one image was saved and reported. */
    private fun saveTheCard(share: BirthdayShareActivity) {
        val list = share.findViewById<RecyclerView>(R.id.list_share)
        Screen.layout(list)
        Screen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val saved = ImageFileUtil.getOrCreateAlbumDir(share.getString(R.string.app_name)).listFiles()!!.single()
        assertEquals(share.getString(R.string.saved_in, saved.path), ShadowToast.getTextOfLatestToast())
    }

    /** Job 19: a birthday's own share screen saves its card image. */
    @Test
    fun birthdayShareSavesTheImage() {
        val share = openBirthdayShare().get()
        saveTheCard(share)
        Screen.tap(share.findViewById(R.id.btn_cancel)) // the close control
        assertTrue(share.isFinishing)
    }

    /** Job 19: after a rotation the birthday share screen saves the page its pager restored. */
    @Test
    fun birthdayShareSavesTheImageAfterARotation() {
        val share = openBirthdayShare().recreate().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        saveTheCard(share)
    }

    /** Job 18: a contact's birthday from the contacts provider becomes a birthday moment counting to the next birthday; one already saved is left out. */
    @Test
    @Config(qualifiers = "xxhdpi") // 1080 px are 360 dp, as on a phone
    fun birthdayImportTurnsAContactBirthdayIntoAMoment() {
        Robolectric.setupContentProvider(WorkerTest.DeviceCalendar::class.java, ContactsContract.AUTHORITY) // rows per table
        for (name in listOf("Ann", "Bob")) app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(Event.DISPLAY_NAME, name); put(Event.START_DATE, "1990-05-17"); put(Event.TYPE, Event.TYPE_BIRTHDAY)
        })
        MomentRepository.save(Moment().apply { name = "Bob"; uuid = "uuid-bob"; type = MomentType.BIRTHDAY; solarDate = LocalDate(1990, 5, 17) })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(BirthdayImportActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[BirthdayImportModel::class.java]
        tapCompose(activity, activity.getString(R.string.remove_duplicate))
        assertEquals(listOf("Ann"), model.items.map { it.name })
        tapCompose(activity, activity.getString(R.string._import))
        val moment = MomentRepository.findActive().single { it.name == "Ann" }
        val next = LocalDate.now().withMonthOfYear(5).withDayOfMonth(17).let { if (it.isBefore(LocalDate.now())) it.plusYears(1) else it }
        assertEquals(listOf(MomentType.BIRTHDAY, LocalDate(1990, 5, 17), next), listOf(moment.type, moment.sourceSolarDate, moment.solarDate)) // counts to the next birthday
        assertTrue(activity.isFinishing)
    }

    /** A lunar birthday (event type 4) written in digits is read as a lunar date: it keeps the solar day it falls on. */
    @Test
    fun birthdayImportReadsALunarBirthdayInDigitsAsLunar() {
        Robolectric.setupContentProvider(WorkerTest.DeviceCalendar::class.java, ContactsContract.AUTHORITY) // rows per table
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(Event.DISPLAY_NAME, "Gran"); put(Event.START_DATE, "1990-08-15"); put(Event.TYPE, ContactBirthdayReader.TYPE_LUNAR_BIRTHDAY)
        })
        val gran = ContactBirthdayReader.getContactBirthdays(app).single()
        assertEquals(listOf(1, LocalDate(1990, 10, 3)), listOf(gran.dateType, gran.solarDate)) // the Mid-Autumn day of 1990
    }

    /** Taps the Compose control that holds [word]: it must take at least a finger's width (48 dp) and height. */
    private fun tapCompose(activity: Activity, word: String) {
        Screen.layout(activity.window.decorView)
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            (it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } +
                it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty()).contains(word) &&
                it.config.contains(SemanticsActions.OnClick)
        } ?: n.children.firstNotNullOfOrNull { find(it) }
        val root = activity.window.decorView.first<ComposeView>()!!.getChildAt(0) as ViewRootForTest
        val node = find(root.semanticsOwner.rootSemanticsNode)!!
        val finger = 48 * activity.resources.displayMetrics.density
        assertTrue("$word is ${node.size}", node.size.width >= finger && node.size.height >= finger)
        node.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    /** Job 27: today's events from the server (no ad for a free user), the daily reminder scheduled and posted. */
    @Test
    fun todayInHistoryListsTodaysEventsAndRemindsDaily() {
        PremiumTestSupport.signIn()
        val today = LocalDate.now()
        val event = JsonObject().apply {
            addProperty("title", "moon landing"); addProperty("year", 1969)
            addProperty("month", today.monthOfYear); addProperty("day", today.dayOfMonth)
        }
        server.todayInHistory.add(event)
        val bc = JsonObject().apply { // a year before Christ carries its mark
            addProperty("title", "Qin unites China"); addProperty("year", -221)
            addProperty("month", today.monthOfYear); addProperty("day", today.dayOfMonth)
        }
        server.todayInHistory.add(bc)
        HuangLiRepository.put(Huangli().apply { id = 1L; localDate = today; festival = "Festival" }) // today's holiday row
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        try {
            val activity = Robolectric.buildActivity(TodayInHistoryActivity::class.java).setup().get()
            Screen.tap(activity.window.decorView.first<SwitchCompat>()!!) // the daily reminder
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            val adapter = list.adapter as TodayInHistoryAdapter
            idleUntil { adapter.data.any { it is TodayHistory && it.title == "moon landing" } }
            Screen.layout(list)
            Screen.assertSeen(list.findViewById<View>(R.id.tv_holiday))
            val row = list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it is TodayHistory && it.year == -221 })!!.itemView
            Screen.assertSeen(row.findViewById<TextView>(R.id.tv_bc).also { assertEquals("BC", it.text.toString()) })
        } finally {
            server.todayInHistory.remove(event)
            server.todayInHistory.remove(bc)
        }
        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(TodayInHistoryWorker.TAG).get().single().state)

        val run = OneTimeWorkRequest.from(TodayInHistoryWorker::class.java)
        workManager.enqueue(run)
        idleUntil { workManager.getWorkInfoById(run.id).get()?.state == WorkInfo.State.SUCCEEDED }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10010)
        assertEquals(app.getString(R.string.see_history_of_today), shadowOf(posted).contentText)
    }

    /** Job 38: the main screen asks the server for a newer version and offers it; Confirm downloads it for the installer. */
    @Test
    fun mainScreenOffersANewerVersion() {
        PremiumTestSupport.signIn()
        val (main, dialog) = offerNewerVersion()
        assertEquals("faster", dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        Screen.assertSeen(dialog.findViewById(R.id.btn_go_market))
        Screen.tap(dialog.findViewById(com.example.countdown.R.id.versionchecklib_version_dialog_commit)) // Confirm
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity // the package installer's
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        assertTrue(java.io.File(app.externalCacheDir, "9.9.9.apk").length() > 0) // the APK the server gave the address of

        // Ignore keeps the version from being offered again
        Screen.tap(offerNewerVersion().second.findViewById(R.id.btn_ignore))
        val ignored by SerializedPrefDelegate("Aociezebaij2", 0)
        assertEquals(999, ignored)
    }

    /** The main screen, on a day it has not checked for updates, with version 9.9.9 on the server, and the update dialog that it shows. */
    private fun offerNewerVersion(): Pair<MainActivity, android.app.Dialog> {
        SerializedPrefDelegate("chulaa9ohSh4", 0L).remove2("chulaa9ohSh4")
        val version = JsonObject().apply {
            addProperty("versionCode", 999); addProperty("versionName", "9.9.9"); addProperty("updateLog", "faster")
        }
        server.versions.add(version)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { ShadowDialog.getShownDialogs().any { it is AppVersionDialog && it.isShowing } }
            return main to ShadowDialog.getShownDialogs().last { it is AppVersionDialog && it.isShowing }
        } finally {
            server.versions.remove(version)
        }
    }
}
