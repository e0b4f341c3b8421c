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
import com.briverex.itime.activity.importAction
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
import com.briverex.itime.util.ImageFileUtil
import com.google.gson.JsonObject
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
            buttons.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
        }
        tap(R.string.save_image)
        val saved = ImageFileUtil.getOrCreateAlbumDir(share.getString(R.string.app_name)).listFiles()!!.single()
        assertEquals(share.getString(R.string.saved_in, saved.path), ShadowToast.getTextOfLatestToast())
        assertTrue(saved.name.endsWith(".png") && saved.length() > 0)
        tap(R.string.share_wx)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message) // ToastUtils' own view
        assertEquals("分享出错", toast.text.toString())
    }

    /** Job 19: a birthday's own share screen saves its card image. */
    @Test
    fun birthdayShareSavesTheImage() {
        stopUmengApm()
        val moment = Moment().apply {
            name = "Ann"; uuid = "uuid-ann"; type = MomentType.BIRTHDAY; solarDate = LocalDate(1990, 5, 17)
        }.also { MomentRepository.save(it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val share = Robolectric.buildActivity(BirthdayShareActivity::class.java,
            Intent(app, BirthdayShareActivity::class.java).putExtra("id", moment.id)).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        share.shareButtonAdapter.getOnItemClickListener()!!.onItemClick(share.shareButtonAdapter, share.window.decorView, 0)
        ShadowLooper.idleMainLooper()
        val saved = ImageFileUtil.getOrCreateAlbumDir(share.getString(R.string.app_name)).listFiles()!!.single()
        assertEquals(share.getString(R.string.saved_in, saved.path), ShadowToast.getTextOfLatestToast())
    }

    /** Job 18: a contact's birthday from the contacts provider becomes a birthday moment. */
    @Test
    fun birthdayImportTurnsAContactBirthdayIntoAMoment() {
        Robolectric.setupContentProvider(WorkerTest.DeviceCalendar::class.java, ContactsContract.AUTHORITY) // rows per table
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(Event.DISPLAY_NAME, "Ann"); put(Event.START_DATE, "1990-05-17"); put(Event.TYPE, Event.TYPE_BIRTHDAY)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(BirthdayImportActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[BirthdayImportModel::class.java]
        assertEquals(listOf("Ann"), model.items.map { it.name })
        importAction(model, activity)() // the import button
        val moment = MomentRepository.findActive().single()
        assertEquals(MomentType.BIRTHDAY to LocalDate(1990, 5, 17), moment.type to moment.solarDate)
        assertTrue(activity.isFinishing)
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
        var remind by SerializedPrefDelegate(SerializedPrefDelegate.DAILY_REMIND_KEY, false)
        remind = true
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        try {
            val activity = Robolectric.buildActivity(TodayInHistoryActivity::class.java).setup().get()
            val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as TodayInHistoryAdapter
            idleUntil { adapter.data.any { it is TodayHistory && it.title == "moon landing" } }
        } finally {
            server.todayInHistory.remove(event)
        }
        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(TodayInHistoryWorker.TAG).get().single().state)

        val run = OneTimeWorkRequest.from(TodayInHistoryWorker::class.java)
        workManager.enqueue(run)
        idleUntil { workManager.getWorkInfoById(run.id).get()?.state == WorkInfo.State.SUCCEEDED }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10010)
        assertEquals(app.getString(R.string.see_history_of_today), shadowOf(posted).contentText)
    }

    /** Job 38: the main screen asks the server for a newer version and offers it; "ignore" remembers it. */
    @Test
    fun mainScreenOffersANewerVersion() {
        PremiumTestSupport.signIn()
        val version = JsonObject().apply {
            addProperty("versionCode", 999); addProperty("versionName", "9.9.9")
            addProperty("updateLog", "faster"); addProperty("fileUrl", "${server.baseUrl}/itime.apk")
        }
        server.versions.add(version)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            idleUntil { ShadowDialog.getShownDialogs().any { it is AppVersionDialog } }
        } finally {
            server.versions.remove(version)
        }
        val dialog = ShadowDialog.getShownDialogs().single { it is AppVersionDialog }
        assertEquals("faster", dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        dialog.findViewById<View>(R.id.btn_ignore).performClick()
        val ignored by SerializedPrefDelegate("Aociezebaij2", 0)
        assertEquals(999, ignored)
    }
}
