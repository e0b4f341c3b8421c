package com.briverex.itime.focus

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.SharedPrefDelegate
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.ActivityFocusBinding
import com.briverex.itime.databinding.ActivityFocusDetailBinding
import com.briverex.itime.databinding.ActivityFocusSettingsBinding
import com.briverex.itime.databinding.ActivityFoucusHistoryBinding
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.js.PomodoroSceneJsApi
import com.briverex.itime.moment.MomentTestApp.binding
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.first
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.service.worker.sync.DownloadPomodoroWorker
import com.briverex.itime.service.worker.sync.UploadPomodoroWorker
import com.briverex.itime.stopUmengApm
import com.briverex.itime.ui.dialog.PomodoroScenePickDialog
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.focus.FocusSettingsActivity
import com.briverex.itime.ui.focus.PomoSettings
import com.briverex.itime.ui.focus.PomodoroClockActivity
import com.briverex.itime.ui.focus.ChartFragment
import com.briverex.itime.ui.focus.PomodoroSceneActivity
import com.briverex.itime.ui.focus.history.FocusHistoryActivity
import com.briverex.itime.ui.fragment.FocusCalendarFragment
import com.briverex.itime.ui.fragment.PomodoroSceneListFragment
import com.briverex.itime.util.ext.formatDuration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/** The focus tab: scenes, the timer and its settings, the history, and their sync with the server replacement. */
@RunWith(RobolectricTestRunner::class)
class FocusJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun server() { ObjectBoxTestStore.assumeStore(); ApiTestSupport.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The app after consent, once UpgradeDBTask (on a pool thread) has stored its default scenes. */
    @Before
    fun boot() {
        PremiumTestSupport.boot()
        val defaultScenesDue by SerializedPrefDelegate("jaamuviiB5ez", true)
        until { !defaultScenesDue }
        stopUmengApm()
    }

    /** ClockWork and PomoSettings keep their instance in statics across Robolectric's per-test applications. */
    @After
    fun reset() {
        DateTimeUtils.setCurrentMillisSystem()
        ClockWork.getInstance().stop()
        listOf(ClockWork::class.java to "clockWork", PomoSettings::class.java to "settings")
            .forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
        PremiumTestSupport.reset()
    }

    private fun until(done: () -> Boolean) = PremiumTestSupport.idleUntil(done)

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun scenePage(id: Long) =
        Robolectric.buildActivity(PomodoroSceneActivity::class.java, Intent().putExtra("id", id)).setup().get()

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position); measure(0, 0); layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun sceneJs(vue: VueActivity) = PomodoroSceneJsApi(vue, WebView(vue)) // as the scene page calls it

    /** Job 20: the focus tab's add button opens the scene page, whose save lists the scene; the scene page edits it. */
    @Test
    fun focusTabCreatesAndEditsAScene() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.window.decorView.first<BottomNavigationView>()!!.selectedItemId = R.id.item_pomodoro
        until { main.supportFragmentManager.fragments.any { it is PomodoroSceneListFragment && it.isResumed } }
        val tab = main.supportFragmentManager.fragments.first { it is PomodoroSceneListFragment }.requireView()
        val scenes = PomodoroSceneRepository.count().toInt()
        Screen.tap(tab.first<FloatingActionButton>()!!)
        sceneJs(next(main, VueActivity::class.java)).save("""{"name":"Read","icon":"📚"}""")

        val list = tab.first<RecyclerView>()!!
        until { list.adapter!!.itemCount == scenes + 1 }
        Screen.tap(list.row(scenes))
        val activity = next(main, PomodoroSceneActivity::class.java)
        val page = binding<ActivityFocusBinding>(activity)
        assertEquals("Read", page.scene!!.name)

        Screen.tap(page.btnEdit)
        val js = sceneJs(next(activity, VueActivity::class.java))
        js.save(js.get(page.scene!!.id.toString())!!.replace("Read", "Reading"))
        until { page.scene!!.name == "Reading" }
    }

    /** Job 21: the timer runs in the foreground service; a finished pomodoro, committed, is a history row. */
    @Test
    fun aFinishedPomodoroIsRecorded() {
        repeat(2) { PomodoroSceneRepository.save(PomodoroScene().apply { name = "s$it" }) }
        val page = scenePage(PomodoroSceneRepository.all()[0].id)
        Screen.tap(binding<ActivityFocusBinding>(page).btnPlay)
        val clock = next(page, PomodoroClockActivity::class.java)
        val ui = binding<ActivityFocusDetailBinding>(clock)

        Screen.tap(ui.fab) // focus settings: a one-minute pomodoro
        val settings = next(clock, FocusSettingsActivity::class.java)
        val seekBar = binding<ActivityFocusSettingsBinding>(settings).itemPomoDuration.seekBar
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 0, true)
        Screen.tap(binding<ActivityFocusSettingsBinding>(settings).btnOk)
        val saved: PomoSettings by SharedPrefDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())
        assertEquals(1, saved.pomoTime)

        Screen.tap(ui.tvTitle) // pick the second scene
        val pick = ShadowDialog.getLatestDialog() as PomodoroScenePickDialog
        val scene = PomodoroSceneRepository.all()[1]
        Screen.tap(pick.findViewById<RecyclerView>(R.id.recycler_view).row(1).findViewById<View>(R.id.container))
        Screen.tap(pick.findViewById<View>(R.id.btn_ok))
        assertEquals(scene.id, clock.scene.id)

        Screen.tap(ui.deleteButton) // start
        val service = Robolectric.buildService(PomodoroService::class.java, startedService()).create().startCommand(0, 1).get()
        assertTrue(ClockWork.getInstance().isTicking())
        ShadowLooper.idleMainLooper()
        Screen.assertSeen(ui.countdownView) // the clock shows while it runs
        assertTrue(shadowOf(service).lastForegroundNotification != null)

        DateTimeUtils.setCurrentMillisOffset(61_000)
        until { ClockWork.getInstance().isCommitHover() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper() // the dialog hands the click to its handler
        service.onStartCommand(startedService(), 0, 2)
        val history = PomodoroHistoryRepository.findBySceneId(scene.id).single()
        assertEquals(Duration.standardMinutes(1), history.duration)
    }

    /** A finished pomodoro is saved as finished, so a restarted app still offers its commit and does not finish it again. */
    @Test
    fun aFinishedPomodoroStaysFinishedAfterARestart() {
        ClockWork.getInstance().startNewPomo()
        DateTimeUtils.setCurrentMillisOffset(ClockWork.getInstance().totalDuration!!.millis + 1_000)
        until { ClockWork.getInstance().isCommitHover() }
        assertTrue(ClockWork.workPrefs.isCommitHover()) // the clock a restarted app loads
    }

    /** A count-up paused and then stopped records the time it ran, not its last pause. */
    @Test
    fun aStoppedCountUpLeavesOutItsLastPause() {
        val scene = PomodoroScene().apply { name = "Read" }.also { PomodoroSceneRepository.save(it) }
        val service = Robolectric.buildService(PomodoroService::class.java).create().get()
        fun send(action: Int) = service.onStartCommand(Intent().putExtra("action", action).putExtra("id", scene.id), 0, 1)
        val start = DateTime.now().millis
        ClockWork.getInstance().setFocusMode(1) // count-up
        DateTimeUtils.setCurrentMillisFixed(start)
        send(PomodoroService.ACTION_START)
        DateTimeUtils.setCurrentMillisFixed(start + 10 * 60_000)
        send(PomodoroService.ACTION_PAUSE)
        DateTimeUtils.setCurrentMillisFixed(start + 30 * 60_000)
        send(PomodoroService.ACTION_STOP)
        assertEquals(Duration.standardMinutes(10), PomodoroHistoryRepository.findBySceneId(scene.id).single().duration)
    }

    private fun startedService(): Intent = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == PomodoroService::class.java.name }

    /** A commit that reaches a new instance of the service, not the one whose start set the scene, still records the focus. */
    @Test
    fun aCommitToANewServiceInstanceIsRecorded() {
        val scene = PomodoroScene().apply { name = "Read" }.also { PomodoroSceneRepository.save(it) }
        ClockWork.getInstance().start(scene.id)
        PomodoroService.commit(app, scene.id, false) // as the clock screen's commit does
        Robolectric.buildService(PomodoroService::class.java, startedService()).create().startCommand(0, 1)
        assertEquals(scene.id, PomodoroHistoryRepository.findBySceneId(scene.id).single().sceneId)
    }

    /** The clock page, reopened with another scene while the clock is idle, shows that scene. */
    @Test
    fun theClockPageTakesTheSceneOfANewIntent() {
        val (a, b) = List(2) { PomodoroScene().apply { name = "s$it" }.also { s -> PomodoroSceneRepository.save(s) } }
        val clock = Robolectric.buildActivity(PomodoroClockActivity::class.java, Intent().putExtra("id", a.id)).setup()
        clock.newIntent(Intent().putExtra("id", b.id))
        assertEquals(b.id, clock.get().scene.id)
    }

    /** A closed clock page stops its orientation sensor and no longer follows the shared clock's scene. */
    @Test
    fun aClosedClockPageLetsGoOfTheSensorAndTheClock() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val (a, b) = List(2) { PomodoroScene().apply { name = "s$it" }.also { s -> PomodoroSceneRepository.save(s) } }
        val clock = Robolectric.buildActivity(PomodoroClockActivity::class.java, Intent().putExtra("id", a.id)).setup()
        assertTrue(sensors.listeners.isNotEmpty())
        clock.pause().stop().destroy()
        assertTrue(sensors.listeners.isEmpty())
        ClockWork.getInstance().sceneId = b.id // as a start from another scene sets it
        assertEquals(a.id, clock.get().scene.id)
    }

    /** Job 22: the scene page counts the history; its history button lists it, newest first, and a row is deleted. */
    @Test
    fun theHistoryScreenListsAndDeletes() {
        val scene = PomodoroScene().apply { name = "Read" }.also { PomodoroSceneRepository.save(it) }
        for (days in 0..1) PomodoroHistoryRepository.save(PomodoroHistory().apply {
            id = 100L + days; sceneId = scene.id; startTime = DateTime.now().minusDays(days); duration = Duration.standardMinutes(25)
        })
        val page = scenePage(scene.id)
        val focus = binding<ActivityFocusBinding>(page)
        until { focus.viewModel!!.getFocusViewBean().totalRecord == "2" }
        assertEquals("2", focus.viewModel!!.getFocusViewBean().totalDays)
        assertEquals(page.getString(R.string.time_usage_today_summary, Duration.standardMinutes(25).formatDuration(), 1),
            focus.tvUsageChartVal.text.toString()) // today's row, as PomodoroHistoryChartView draws it
        assertTrue(page.supportFragmentManager.fragments.any { it is FocusCalendarFragment && it.isResumed })
        until { page.supportFragmentManager.fragments.any { it is ChartFragment && it.isResumed } } // the statistics pages

        Screen.assertSeen(page.findViewById<View>(R.id.calendarView))
        Screen.assertSeen(page.findViewById<View>(R.id.line_chart))
        Screen.tap(focus.btnHistory.root)
        val history = next(page, FocusHistoryActivity::class.java)
        val list = history.window.decorView.first<RecyclerView>()!!
        until { list.adapter!!.itemCount == 2 }
        Screen.tap(list.row(0).findViewById<View>(R.id.btn_delete))
        until { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(101L), PomodoroHistoryRepository.findBySceneId(scene.id).map { it.id })
        Screen.tap(binding<ActivityFoucusHistoryBinding>(history).closeImage)
        assertTrue(history.isFinishing)
    }

    /** Sync: a saved scene and a recorded focus go up through UploadPomodoroWorker and come back down onto a fresh install. */
    @Test
    fun scenesAndHistorySyncThroughTheWorkers() {
        val account = ApiTestSupport.server.account(PremiumTestSupport.signIn())!!
        val vue = Robolectric.buildActivity(VueActivity::class.java).setup().get()
        sceneJs(vue).save("""{"id":42,"name":"Read","icon":"📚"}""")
        PomodoroHistoryRepository.save(PomodoroHistory().apply { id = 7L; sceneId = 42L; startTime = DateTime.now() })
        UploadPomodoroWorker.enqueue(app) // as PomodoroService does after a commit
        until { account.scenes.containsKey(42L) && account.histories.containsKey(7L) }

        PomodoroSceneRepository.clear()
        PomodoroSceneRepository.save(PomodoroScene().apply { id = 43L; name = "Draft" }) // not uploaded yet: kept
        DownloadPomodoroWorker.enqueueWork(app) // as the scene page does
        until { PomodoroSceneRepository.get(42L)?.name == "Read" && PomodoroHistoryRepository.get(7L) != null }
        assertEquals(account.scenes.keys + 43L, PomodoroSceneRepository.all().map { it.id }.toSet())
    }
}
