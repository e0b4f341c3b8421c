/*
 * Drives the home-screen widget families, the lock screen and the floating overlays through a
 * Robolectric application, starting each from the broadcast, settings row or config screen that
 * sets it off. Setup signs a user in, saves one countdown moment three days ahead and keeps every
 * widget holder in a list. Tests bind widget ids on the shadow AppWidgetManager, pass the provider
 * an update intent and read the rendered view back from the shadow. Teardown clears the holders'
 * static weak references, dismisses every overlay tag and clears the overlay instances and
 * real-time widget ids, so none of them carry into the next test.
 */
package com.briverex.itime.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.moment.*
import com.briverex.itime.R
import com.briverex.itime.activity.CommonFragmentActivity
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.all
import com.briverex.itime.service.*
import com.briverex.itime.ui.fragment.SettingsFragment
import com.briverex.itime.ui.lockscreen.*
import com.briverex.itime.ui.overlap.*
import com.briverex.itime.widget.banner.*
import com.briverex.itime.widget.base.*
import com.briverex.itime.widget.large.*
import com.briverex.itime.widget.medium.*
import com.briverex.itime.widget.mini.*
import com.briverex.itime.widget.small.*
import com.briverex.itime.widget.widget1x2.*
import com.briverex.itime.widget.widget2x1.*
import com.lzf.easyfloat.EasyFloat
import org.joda.time.LocalDate
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import android.widget.TextView
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.Screen
import androidx.databinding.DataBindingUtil
import com.briverex.itime.activity.WidgetPickAssetActivity
import com.briverex.itime.databinding.ActivityWidgetSettingsBinding

/** Widgets (render, configure), the lock screen and the floating overlays, each from its trigger. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    companion object {
        /**
         * Runs once per class: the store assumption is checked and ApiTestSupport.server is read
         * before any test's setup signs in against it.
         */
        @JvmStatic @BeforeClass fun server() { ObjectBoxTestStore.assumeStore(); ApiTestSupport.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * The string that signIn returns, used later as the user's key when granting premium on the
     * test server.
     */
    private lateinit var phone: String
    private lateinit var exam: Moment
    /**
     * Each provider class paired with the holders that render its styles. The render-all test
     * iterates it, and reset clears each holder's weak fields.
     */
    private lateinit var families: List<Pair<Class<out AppWidgetProvider>, List<BaseWidgetHolder>>>

    @Before
    fun boot() {
        PremiumTestSupport.boot()
        phone = PremiumTestSupport.signIn()
        exam = Moment().apply { name = "exam"; uuid = "u-exam"; type = MomentType.COUNTDOWN; solarDate = LocalDate.now().plusDays(3) }
        MomentRepository.save(exam)
        // Makes the platform's draw-over-other-apps check pass, which the overlay windows need
        // before they can be shown.
        ShadowSettings.setCanDrawOverlays(true)
        // Holders are cached weakly: keep them, on the app's one AppWidgetManager, for the test.
        families = listOf(MiniWidgetProvider::class.java to MiniWidgetConfigActivity.getHolders(app),
            Widget1x2Provider::class.java to Widget1x2ConfigActivity.getHolders(app),
            Widget2x1Provider::class.java to Widget2x1ConfigActivity.getHolders(app),
            SmallWidgetProvider::class.java to SmallWidgetConfigActivity.getHolders(app),
            BannerWidgetProvider::class.java to BannerWidgetConfigActivity.getHolders(app),
            MediumWidgetProvider::class.java to MediumWidgetConfigActivity.getHolders(app),
            LargeWidgetProvider::class.java to listOf(ListWidgetHolder.getInstance(app)))
    }

    @After
    fun reset() {
        // Sets every static WeakReference field on each holder's class to null. set(null, null)
        // works only because these fields are static. No holder from this test is then found by
        // the next one.
        families.flatMap { it.second }.forEach { h ->
            h.javaClass.declaredFields.filter { it.type == java.lang.ref.WeakReference::class.java }.forEach { it.isAccessible = true; it.set(null, null) }
        }
        // Each overlay tag is dismissed whether or not this test opened it.
        listOf(SettingsOverlap.TAG, OverlapWindowHelper.TAG_OVERLAP, OverlapWindowHelper.TAG_OVERLAP_TIME_USAGE).forEach { EasyFloat.dismiss(it) }
        SettingsOverlap.clearInstance(); CountdownOverlap.clearInstance(); PomodoroOverlap.clearInstance()
        // A shared collection filled when the real-time widget is placed. Without clearing it, one
        // test's ids would remain for the next.
        RealTimeService.realTimeWidgetIds.clear()
        PremiumTestSupport.reset()
    }

    private fun becomePremium() {
        // Grants premium until one day from now (86 400 000 ms) on the test server. fetchPremium
        // then pulls that state into the app. Both steps come before any premium-only switch is
        // used.
        ApiTestSupport.server.setPremium(phone, System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
    }

    /** Places a widget under a real id; the provider gets the update broadcast the host sends. */
    private fun place(provider: Class<out AppWidgetProvider>, id: Int): View {
        // Binding first ties the id to this provider on the shadow manager. The update then finds
        // the id, and getViewFor can return the view the provider set.
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        // onReceive is called directly on a fresh provider instance, with the single id in
        // EXTRA_APPWIDGET_IDS, as the host's update intent would carry it.
        provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Ten rounds of idling with 10 ms sleeps give about 100 ms for background work to post its
        // results before the view is read.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } // Glide draws backgrounds off the main thread
        return widgets.getViewFor(id)
    }

    /** The home screen: a placed widget's view in a window. */
    private fun onHome(view: View) = view.also { (it.parent as? android.view.ViewGroup)?.removeView(it); Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it) }

    /** The home screen with the widget at its cells' size (80dp a cell); returns the widget's activity. */
    private fun onHome(view: View, type: com.briverex.itime.bean.enumeration.WidgetType): Activity {
        // One cell is 80 dp in pixels. At density 3 that is 240 px, so a 2x2 type gets a 480x480
        // px frame.
        val cell = (80 * app.resources.displayMetrics.density).toInt()
        val home = android.widget.FrameLayout(app)
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        // A view can have only one parent, so the line above detaches it from any earlier home
        // before the same view is placed again here.
        home.addView(view, android.widget.FrameLayout.LayoutParams(cell * type.cellWidth, cell * type.cellHeight, android.view.Gravity.CENTER))
        // The frame is laid out here, before the caller reads any child's size or position.
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setContentView(home); Screen.layout(home) }
    }

    /** What the widget tells (the moment's name, its days, a percentage) is seen within it; a tap on its middle fires an intent where it has one. */
    private fun assertUsable(widget: View, type: com.briverex.itime.bean.enumeration.WidgetType, what: String) {
        val activity = onHome(widget, type)
        // The widget's own top-left in the window. It is the origin for its children's offsets and
        // for the tap point.
        val at = IntArray(2).also { widget.getLocationInWindow(it) }
        // abs drops the sign, so the text match compares digits only, whether the moment lies
        // ahead or behind.
        val days = kotlin.math.abs(CountdownBuilder(app).setMoment(exam).getDayCount()).toString()
        // Only shown TextViews holding the name, the day count or a percentage are checked. Each
        // must have a non-zero size and a top inside the widget's height.
        widget.all().filterIsInstance<TextView>().filter { it.isShown && (it.text.contains(exam.name) || it.text.contains(days) || it.text.endsWith("%")) }.forEach {
            val top = IntArray(2).also { xy -> it.getLocationInWindow(xy) }[1] - at[1]
            assertTrue("$what: '${it.text}' is ${it.width}x${it.height} px at $top in a ${widget.width}x${widget.height} widget",
                it.width > 0 && it.height > 0 && top >= 0 && top < widget.height)
        }
        // A widget with no click listener anywhere is not tapped, so display-only styles pass on
        // the text check alone.
        if (widget.all().none { it.hasOnClickListeners() }) return
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up at the widget's centre, both at time t, go to the root view, so the
        // view under that point receives them as it would a tap.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            widget.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, it, at[0] + widget.width / 2f, at[1] + widget.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        // The elvis chain takes the first non-null of a started service, an activity started from
        // the app, or one started from the home activity.
        assertNotNull("$what: a tap fires nothing", shadowOf(app).nextStartedService ?: shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)
    }

    private fun settings(): View {
        val fragment = SettingsFragment()
        // host attaches the fragment so that requireView has a view to return. requireView throws
        // when there is none.
        PremiumTestSupport.host(fragment)
        return fragment.requireView()
    }

    private fun RecyclerView.click(position: Int, id: Int? = null) {
        measure(0, 0); layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == null) it else it.findViewById(id) }.performClick()
    }

    @Test
    fun everyProviderRendersEachStyleOnUpdate() {
        PomodoroSceneRepository.save(PomodoroScene().apply { name = "Read" }) // the focus widget's scene
        // Ids start at 101 and rise by one per holder. After the loop, id belongs to the last
        // pair: the large provider's list holder.
        var id = 100
        for ((provider, holders) in families) for (holder in holders) {
            // The first placement must show the tip. getById is then read with !!, so this
            // placement must leave a row for the id.
            Screen.assertSeen(onHome(place(provider, ++id)).findViewById(R.id.tv_tip)) // not configured yet: tap to configure
            WidgetRepository.save(WidgetRepository.getById(id)!!.apply {
                // Saving the holder's layout style, the configured flag and the exam moment makes
                // the second placement render that style.
                layoutStyle = holder.getConfig().layoutStyle; isConfigured = true; moments.add(exam)
            })
            val shown = place(provider, id)
            // Once configured, the tip view is gone. The holder's class name labels a failing
            // style.
            assertNull(holder.javaClass.simpleName, shown.findViewById(R.id.tv_tip))
            if (holder !is ListWidgetHolder) assertUsable(shown, WidgetRepository.getById(id)!!.type, holder.javaClass.simpleName) // the list is tapped on its rows and sort below
            if (holder is SmallImageWidgetHolder) { // the moment over its image, on a dark ground while none is loaded
                Screen.assertSeen(onHome(shown).findViewById(R.id.tv_title))
                // The image view fills the widget's full height even with no image loaded.
                assertEquals(shown.height, shown.findViewById<View>(R.id.img_moment).height)
            }
        }
        // The list widget's view is put on a home at its type's cell size before the list height
        // is read.
        val large = widgets.getViewFor(id).also { onHome(it, WidgetRepository.getById(id)!!.type) }
        assertTrue(large.findViewById<View>(R.id.list_widget_moment).height > 0) // the 4x3 list, configured
        Screen.tap(large.findViewById(R.id.list_widget_btn_sort))
        // The sort button's tap starts a service with this action rather than an activity.
        assertEquals("ACTION_LIST_WIDGET_SORT_CLICK", shadowOf(app).nextStartedService.action)
        // The factory is built for this widget id and filled by onDataSetChanged. The only row
        // expected is the exam moment.
        val list = Robolectric.buildService(ListWidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        list.onDataSetChanged()
        assertEquals(1, list.count)
        // The host fills the widget's list with the factory's rows (collection children); a tap on a row opens its moment.
        val rows = large.findViewById<android.widget.ListView>(R.id.list_widget_moment)
        // addFlags and FLAG_WIDGET_IS_COLLECTION_CHILD are reached through reflection. The flagged
        // RemoteViews is then applied into the list as the host would apply it.
        val row = list.getViewAt(0).apply { javaClass.getMethod("addFlags", Int::class.java).invoke(this, javaClass.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)) }.apply(app, rows)
        // A one-row adapter hands the applied row to the ListView, so it is laid out and tappable
        // like a host's collection row.
        rows.adapter = object : android.widget.BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = row
            override fun getItemId(position: Int) = 0L
            override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup?) = row
        }
        Screen.layout(rows)
        listOf(R.id.tv_moment_name, R.id.tv_moment_days).forEach { Screen.assertSeen(row.findViewById(it)) }
        Screen.tap(row.findViewById(R.id.tv_moment_days))
        // The row's tap starts an activity carrying the exam's id under "id". -1 is the fallback
        // when the extra is missing.
        assertEquals(exam.id, shadowOf(app).nextStartedActivity.getLongExtra("id", -1))
        assertTrue(RealTimeService.realTimeWidgetIds.isNotEmpty()) // the real-time 4x2 ticks through RealTimeService
        // The service is started with start id 1 and the looper idled so one pass runs over those
        // ids. The test only requires that this completes.
        Robolectric.buildService(RealTimeService::class.java).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun holidayWidgetShowsTheFestivalsAhead() {
        Robolectric.buildActivity(MainActivity::class.java).setup() // the main screen fetches the almanac
        // Waits until the fetch has stored at least one coming festival, the rows the holiday
        // style draws from.
        PremiumTestSupport.idleUntil { HuangLiRepository.findNextFestivals().isNotEmpty() }
        // The first placement creates row 7. The second, after the holiday style is saved, renders
        // that style.
        place(MediumWidgetProvider::class.java, 7)
        WidgetRepository.save(WidgetRepository.getById(7)!!.apply {
            layoutStyle = MediumHolidayWidgetHolder.getInstance(app).getConfig().layoutStyle; isConfigured = true
        })
        val shown = place(MediumWidgetProvider::class.java, 7)
        // Laid out at its type's cell size so the festival views have a size before assertSeen.
        onHome(shown, WidgetRepository.getById(7)!!.type)
        Screen.assertSeen(shown.findViewById(R.id.tv_festival_1))
        Screen.assertSeen(shown.findViewById(R.id.tv_festival_date_1))
    }

    @Test
    fun realTimeWidgetShowsTheCountdownWhenPlaced() {
        place(MediumWidgetProvider::class.java, 8)
        WidgetRepository.save(WidgetRepository.getById(8)!!.apply {
            layoutStyle = MediumRealTimeWidgetHolder.getInstance(app).getConfig().layoutStyle; isConfigured = true; moments.add(exam)
        })
        val shown = place(MediumWidgetProvider::class.java, 8)
        // buildPeriod().days with its sign dropped is the number expected in tv_days. Note that
        // this differs from getDayCount, which is used elsewhere.
        val days = kotlin.math.abs(CountdownBuilder(app).setMoment(exam).buildPeriod().days).toString()
        assertEquals(days, shown.findViewById<TextView>(R.id.tv_days).text.toString())
    }

    @Test
    fun holidayWidgetCountsNoDaysToTheWeekendOnSaturday() {
        // Joda weeks run Monday to Sunday, so this is the current week's Saturday, which may
        // already be past.
        val saturday = LocalDate.now().withDayOfWeek(org.joda.time.DateTimeConstants.SATURDAY)
        // Joda's clock is fixed at noon on that Saturday, so every Joda now() in the widget code
        // sees Saturday.
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(saturday.toDateTimeAtStartOfDay().plusHours(12).millis)
        try {
            place(SmallWidgetProvider::class.java, 9)
            WidgetRepository.save(WidgetRepository.getById(9)!!.apply {
                layoutStyle = SmallHolidayWidgetHolder.getInstance(app).getConfig().layoutStyle; isConfigured = true
            })
            val shown = place(SmallWidgetProvider::class.java, 9)
            // On a Saturday the weekend count is 0, and the date shown is that same Saturday in
            // the format_mm_dd pattern.
            assertEquals("0", shown.findViewById<TextView>(R.id.tv_weekend_days).text.toString())
            assertEquals(saturday.toString(app.getString(R.string.format_mm_dd)), shown.findViewById<TextView>(R.id.tv_weekend_date).text.toString())
        } finally {
            // The finally block restores the system clock even when an assertion fails, so later
            // tests see the real date.
            org.joda.time.DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun pinnedWidgetIsConfiguredAndSaved() {
        val id = 42
        // Id 42 is placed unconfigured first, so its row exists and shows the tip.
        assertNotNull(place(SmallWidgetProvider::class.java, id).findViewById(R.id.tv_tip))
        MyReceiver().onReceive(app, Intent("ACTION_PIN_APP_WIDGET").putExtra("widgetType", 3)) // T2x2
        // The receiver's reaction to the pin intent is read back as the next activity the app
        // started.
        val config = shadowOf(app).nextStartedActivity
        assertEquals(SmallWidgetConfigActivity::class.java.name, config.component!!.className)
        // The config screen is built from that same started intent. The result is later checked
        // for id 42, although the pin intent named no id.
        val activity = Robolectric.buildActivity(SmallWidgetConfigActivity::class.java, config).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityWidgetSettingsBinding>(activity.findViewById(R.id.btn_save))!!
        Screen.tap(binding.itemSettingsPicture.pickButton) // the background
        // The background button opens the asset picker for a result. That picker is only checked
        // here, not completed.
        assertEquals(WidgetPickAssetActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        Screen.assertSeen(binding.composeView) // text colour
        Screen.tap(activity.findViewById(R.id.view_style))
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // The style list is built from the intent the config screen sent, so its result can be
        // routed back with receiveResult below.
        val styles = Robolectric.buildActivity(WidgetStyleActivity::class.java, pick).setup().get()
        Screen.assertSeen(styles.findViewById(R.id.imageView)) // close
        val list = styles.findViewById<RecyclerView>(R.id.recycler_view).also { Screen.layout(it) }
        // The layoutStyle saved at the end must match the small clock holder's.
        Screen.tap(list.findViewHolderForAdapterPosition(4)!!.itemView) // the clock
        // The style screen's result code and intent are delivered to the config screen as if that
        // screen had finished.
        shadowOf(activity).receiveResult(pick, shadowOf(styles).resultCode, shadowOf(styles).resultIntent)
        Screen.assertSeen(activity.findViewById(R.id.btn_back))
        Screen.tap(activity.findViewById(R.id.btn_save))
        // The config screen must finish with RESULT_OK and EXTRA_APPWIDGET_ID, the result a
        // launcher reads from a widget configuration activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(SmallClockWidgetHolder.getInstance(app).getConfig().layoutStyle, WidgetRepository.getById(id)!!.layoutStyle)
        // After saving, the widget is redrawn as configured, so no tip view remains.
        assertNull(widgets.getViewFor(id).findViewById(R.id.tv_tip))
    }

    @Test
    fun textSizeSliderStandsAtTheWidgetsSizeAfterAStyleChange() {
        // Id 43 is never placed, yet the config screen opens for it.
        val activity = Robolectric.buildActivity(MiniWidgetConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 43)).setup().get()
        Screen.tap(activity.findViewById(R.id.view_style))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("index", 3)) // plain colour: sizes 18..56
        ShadowLooper.idleMainLooper()
        val slider = DataBindingUtil.findBinding<ActivityWidgetSettingsBinding>(activity.findViewById(R.id.btn_save))!!.sliderFontSize
        // The slider's progress is counted from the range's minimum: size 28 in 18..56 gives
        // progress 10.
        assertEquals(28 - 18, slider.binding.seekBar.progress)
        // The label beside the slider must read 28 and be seen.
        Screen.assertSeen(slider.all().filterIsInstance<TextView>().single { it.text == "28" }, "the size shown")
    }

    @Test
    fun lockScreenSwitchShowsMomentsOnScreenOff() {
        becomePremium()
        // Premium is granted first. The click starts LockScreenService, whose intent the next line
        // takes.
        settings().findViewById<View>(R.id.ll_lock_screen).performClick()
        val service = shadowOf(app).nextStartedService
        assertEquals(LockScreenService::class.java.name, service.component!!.className)
        // After the service starts from that intent, a screen-off broadcast is expected to make it
        // launch LockScreenActivity.
        Robolectric.buildService(LockScreenService::class.java, service).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lock.component!!.className)
        val activity = Robolectric.buildActivity(LockScreenActivity::class.java, lock).setup().get()
        ShadowLooper.idleMainLooper()
        // One item, matching the single moment saved in setup.
        assertEquals(1, activity.adapter.itemCount)
        Screen.assertSeen(activity.findViewById(R.id.tv_name)) // the moment's card
    }

    @Test
    fun overlaySwitchNeedsPremiumThenShowsThePickedMomentsCountdown() {
        val row = settings().findViewById<View>(R.id.linear_overlap)
        // Without premium, the click leaves the picker overlay hidden.
        row.performClick()
        assertFalse(EasyFloat.isShow(SettingsOverlap.TAG))
        becomePremium()
        // After premium is granted, the same row opens the picker window under
        // SettingsOverlap.TAG.
        Screen.tap(row)
        val picker = EasyFloat.getFloatView(SettingsOverlap.TAG)!!
        val moments = picker.findViewById<RecyclerView>(R.id.list_moment).also { Screen.layout(it) }
        // Tapping the first moment's container selects it. Save then shows the countdown overlay
        // for that moment.
        Screen.tap(moments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.container))
        Screen.tap(picker.findViewById<View>(R.id.tv_save))
        assertTrue(EasyFloat.isShow(OverlapWindowHelper.TAG_OVERLAP))
        // The overlay keeps the picked moment's id, which is the exam's.
        assertEquals(exam.id, OverlapWindowHelper.getOverlapEventId())
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the countdown's next tick
        val countdown = EasyFloat.getFloatView(OverlapWindowHelper.TAG_OVERLAP)!!.findViewById<android.view.ViewGroup>(R.id.countdown_view)
        val days = countdown.getChildAt(4) as android.view.ViewGroup // prefix, years, months, weeks, days
        Screen.assertSeen(days)
        // The days group's first child shows buildPeriod().days as is, with no abs applied.
        assertEquals(CountdownBuilder(app).setMoment(exam).buildPeriod().days.toString(), (days.getChildAt(0) as TextView).text.toString())
    }
}
