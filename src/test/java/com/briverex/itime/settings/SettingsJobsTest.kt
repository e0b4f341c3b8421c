/*
 * Drives the settings tab and the screens it opens under Robolectric, and checks what each row
 * starts or changes. It covers web pages and the JS bridge objects they use, the premium,
 * calendar, overlay, help, share and rate rows, the preference switches and night mode, fonts and
 * widget text colours, the about page, the detail background picker and its video tab. settingsTab
 * hosts SettingsFragment in a CommonFragmentActivity. open clicks a row and builds the activity
 * from the intent that click started, so each screen gets the app's own extras. Every launched
 * activity is laid out at 1080 by 5000 px and the main looper is idled before use.
 */
package com.briverex.itime.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import app.config.ServerConfig
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.activity.*
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.js.ActivityJsBridge
import com.briverex.itime.js.CommonJsApi
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.first
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.fragment.*
import com.briverex.itime.ui.moment.MomentDetailSettingsFragment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.NotificationHelper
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
import java.io.File

/** Web pages and the JS bridge, settings and preferences, fonts and colours, about, detail background. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { ObjectBoxTestStore.assumeStore(); ApiTestSupport.server }
    }

    @Before fun boot() = PremiumTestSupport.boot()

    @After fun reset() {
        // dstAdjust and the default night mode are process-wide statics the tests change, so both
        // are set back before the premium support resets.
        CountdownBuilder.dstAdjust = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        PremiumTestSupport.reset()
    }

    /**
     * Lazy, so it is created once per test instance; row can only find its views after settingsTab
     * has added it.
     */
    private val settings by lazy { SettingsFragment() }

    /** The settings tab, as MainActivity shows it; returns its host. */
    private fun settingsTab(): Activity = launch<CommonFragmentActivity>(Intent().putExtra(CommonFragmentActivity.EXTRA_TYPE_KEY, 0))
        .also { it.supportFragmentManager.beginTransaction().add(R.id.fragment_container, settings).commitNow() }

    /**
     * setup takes the activity through create, start and resume; the fixed layout then gives every
     * view a size so taps and shown checks work.
     */
    private inline fun <reified A : Activity> launch(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { layout(it); ShadowLooper.idleMainLooper() }

    /** Clicks (a row of the settings tab) and opens the activity that this starts. */
    private inline fun <reified A : Activity> open(from: Activity, click: () -> Unit): A =
        click().let { launch(shadowOf(from).nextStartedActivity) }

    private fun row(id: Int) = Screen.tap(settings.requireView().findViewById<View>(id))

    /**
     * 1080 or EXACTLY packs size and mode into one MeasureSpec, the same as makeMeasureSpec for
     * sizes this small.
     */
    private fun layout(a: Activity) = a.window.decorView.run { measure(1080 or EXACTLY, 5000 or EXACTLY); layout(0, 0, 1080, 5000) }

    /**
     * first throws if no attached fragment is of type F.
     */
    private inline fun <reified F : Fragment> FragmentActivity.fragment() = supportFragmentManager.fragments.first { it is F } as F

    /**
     * Scrolls to position, measures with unspecified specs and lays the list out at 1080 by 5000
     * so the holder exists. It then clicks the item itself when child is 0, or else its view with
     * id child. The main looper is idled afterwards for work the click posts.
     */
    private fun clickItem(f: Fragment, position: Int, child: Int = 0) {
        val list = f.requireView().first<RecyclerView>()!!
        list.scrollToPosition(position); list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) item else item.findViewById(child)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Same lookup as clickItem but through Screen's layout and tap, with no scroll and no looper
     * idle.
     */
    private fun tapItem(f: Fragment, position: Int) {
        val list = f.requireView().first<RecyclerView>()!!
        Screen.layout(list)
        Screen.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Robolectric's WebView keeps no frame (its absent provider sets it): the size measured for it is what it gets. */
    private fun assertWebShown(web: WebView) {
        Screen.layout(web)
        assertTrue("${web.measuredWidth}x${web.measuredHeight}", web.isShown && web.measuredWidth > 0 && web.measuredHeight > 0)
    }

    /**
     * Looks the preference up by its string resource key; the !! throws if the key isn't in this
     * fragment.
     */
    private fun PreferenceFragmentCompat.click(key: Int) = findPreference<Preference>(getString(key))!!.performClick()

    @Test
    fun webPagesAndJsBridge() {
        val host = settingsTab()
        val vue = open<VueActivity>(host) { row(R.id.ll_widgets) }
        assertWebShown(vue.findViewById(R.id.mWebView))
        val web = shadowOf(vue.findViewById<WebView>(R.id.mWebView))
        assertEquals("https://itime.fun/assets/index.html#/widget/gallery", web.lastLoadedUrl)
        val page = vue.assets.open("index.html").reader().readText()
        // Each bridge name must be registered on the WebView and be called as name followed by a
        // dot in the bundled index.html, so renaming either side fails.
        for (name in listOf("AndroidActivityApi", "AndroidApi", "AndroidPomodoroSceneRepository", "AndroidUserApi",
            "AndroidPomodoroHistoryRepository", "AndroidClipboardApi", "AndroidMomentRepository", "AndroidAppSettingApi")) {
            assertNotNull(name, web.getJavascriptInterface(name))
            assertTrue(name, page.contains("$name."))
        }
        // the gallery's premium button
        (web.getJavascriptInterface("AndroidActivityApi") as ActivityJsBridge).startActivity(PremiumActivity::class.java.name)
        assertEquals(PremiumActivity::class.java.name, shadowOf(vue).nextStartedActivity.component!!.className)
        // Debug info is expected as a JSON object, so only its opening brace is checked.
        assertTrue((web.getJavascriptInterface("AndroidApi") as CommonJsApi).getDebugInfo().startsWith("{"))
        val policy = open<WebActivity>(host) { row(R.id.ll_privacy) }
        // The privacy row loads the default server config's privacy URL in WebFragment.
        assertEquals(ServerConfig.getDefaultConfig().urlPrivacy, policy.fragment<WebFragment>().url)
        assertWebShown(policy.findViewById(R.id.webView))
    }

    @Test
    fun premiumIcsLockScreenOverlayHelpShareAndRateRows() {
        PremiumTestSupport.signIn() // ICS settings need a signed-in user
        val host = settingsTab()
        // Each call takes the next started activity off the queue, so every check sees only the
        // row just tapped.
        fun next() = shadowOf(host).nextStartedActivity
        row(R.id.card_premium)
        assertEquals(PremiumActivity::class.java.name, next().component!!.className)
        row(R.id.ll_ics)
        assertEquals(VueActivity.icsSettingsRoute, next().getStringExtra(VueActivity.pathKey))
        row(R.id.ll_lock_screen) // no overlay permission yet: the user is sent to grant it
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().action)
        row(R.id.linear_overlap) // without premium: the premium video dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(host.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_overlap).isChecked)
        ShadowDialog.getLatestDialog().dismiss()
        row(R.id.ll_help_feedback)
        assertEquals(host.getString(R.string.url_help), next().dataString)
        row(R.id.ll_share_app) // the share board stand-in shares nothing
        row(R.id.ll_rate_app) // no app store here
        // With no app store, the rate row shows a toast whose message view carries
        // err_cant_open_app_store.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals(host.getString(R.string.err_cant_open_app_store), toast.text.toString())
    }

    @Test
    fun preferences() {
        val host = settingsTab()
        val prefs = open<CommonFragmentActivity>(host) { row(R.id.ll_preferences) }.fragment<PreferencesFragment>()
        // each switch shows the value that the code reads for its setting; round days changes the counts
        for ((key, read) in listOf(R.string.key_round_days to CountdownBuilder.dstAdjust, R.string.key_auto_notify to NotificationHelper.isAutoNotifyEnabled(host),
            R.string.key_fold_notification to true, R.string.key_time_progress to false, R.string.key_overlap_auto_stick_size to true))
            assertEquals(prefs.getString(key), read, prefs.findPreference<SwitchPreference>(prefs.getString(key))!!.isChecked)
        prefs.click(R.string.key_round_days)
        // The default true passed here makes a missing entry fail, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("xou4EiCh", true))
        assertFalse(CountdownBuilder.dstAdjust)
        // callChangeListener runs the listener as if entry "2" were chosen, without storing it;
        // the listener sets MODE_NIGHT_YES.
        prefs.findPreference<Preference>(prefs.getString(R.string.key_pref_ui_mode))!!.callChangeListener("2")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        prefs.click(R.string.key_debug_info)
        val debug = shadowOf(prefs.requireActivity()).nextStartedActivity
        assertEquals(VueActivity.debugSettingsRoute, debug.getStringExtra(VueActivity.pathKey))
    }

    @Test
    fun lockScreenMomentsPreference() {
        MomentRepository.save(Moment().apply { name = "Trip"; type = MomentType.COUNTDOWN; solarDate = LocalDate.now().plusDays(9); uuid = "t" })
        val prefs = open<CommonFragmentActivity>(settingsTab()) { row(R.id.ll_preferences) }.fragment<PreferencesFragment>()
        val key = prefs.getString(R.string.key_lock_screen_moments)
        // The preference's index among the screen's top-level preferences is used as its list
        // position.
        tapItem(prefs, prefs.preferenceScreen.run { (0 until preferenceCount).first { getPreference(it).key == key } })
        // Trip is the only saved moment, so it is the dialog's first item.
        assertEquals("Trip", (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.adapter.getItem(0))
    }

    @Test
    fun fontsAndColours() {
        val fonts = open<CommonFragmentActivity>(settingsTab()) { row(R.id.ll_numerals_typeface) }
        tapItem(fonts.fragment<FontFragment>(), 1) // futura, free
        // The chosen font's asset path is stored under this key.
        assertEquals("fonts/futura_book.ttf", PreferenceManager.getDefaultSharedPreferences(fonts).getString("Ab0kiphi", null))
        val colours = launch<WidgetTextColorActivity>()
        tapItem(colours.fragment<ColorFragment>(), 1)
        assertEquals(Activity.RESULT_OK, shadowOf(colours).resultCode)
        // The default 0 makes a missing colour extra fail.
        assertNotEquals(0, shadowOf(colours).resultIntent.getIntExtra(ColorFragment.argKey, 0))
    }

    @Test
    fun aboutPage() {
        val prefs = open<CommonFragmentActivity>(settingsTab()) { row(R.id.ll_preferences) }
        val about = open<CommonFragmentActivity>(prefs) {
            val pref = prefs.fragment<PreferencesFragment>().preferenceScreen.run { (0 until preferenceCount).map { getPreference(it) } }
            // About is found by its title among the top-level preferences.
            pref.first { it.title == prefs.getString(R.string.about) }.performClick()
        }.fragment<AboutFragment>()
        Screen.tap(about.requireView().findViewById<View>(R.id.txt_privacy))
        val next = shadowOf(about.requireActivity()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals(about.getString(R.string.url_privacy), next.getStringExtra(WebActivity.urlKey))
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp") // the pager pages at the size the user sees
    fun detailBackground() {
        // save returns the new moment's id, passed to MomentActivity as the extra id.
        val id = MomentRepository.save(Moment().apply { name = "Trip"; type = MomentType.COUNTDOWN; solarDate = LocalDate.now().plusDays(9); uuid = "t" })
        val app = RuntimeEnvironment.getApplication()
        val detail = launch<MomentActivity>(Intent(app, MomentActivity::class.java).putExtra("id", id))
        detail.findViewById<View>(R.id.menu_bg).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult.intent
        // An 8-byte file in the app's pictures directory; the test taps list position 1 and
        // expects this path as the background.
        val picture = File(app.getDir("pictures", 0), "1.jpg").apply { writeBytes(ByteArray(8)) }
        val picker = launch<MediaPickerActivity>(pick)
        picker.fragment<MomentDetailSettingsFragment>().click(R.string.key_oled_mode)
        assertTrue(DetailSettingsRepository.findFirst().isOledMode)
        // Tab 1 is the pictures tab.
        Screen.tap(picker.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.view)
        val pictures = picker.fragment<MediaPictureFragment>().requireView().first<RecyclerView>()!!
        Screen.tap(pictures.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.img_cover))
        assertTrue(picker.isFinishing)
        // The picker finishes on selection, and its result is handed to the detail screen by hand
        // before the stored path is read.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(picture.path, MomentRepository.findById(id)!!.bgPicturePath)
    }

    /** A premium user with only Android 13's media permission gets the video picker from the video entry. */
    @Test
    fun theVideoEntryPicksAVideoWithTheMediaPermission() {
        // Premium for one day, 86,400,000 ms from now, set on the server for the signed-in user
        // and then fetched.
        ApiTestSupport.server.setPremium(PremiumTestSupport.signIn(), System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picker = launch<MediaPickerActivity>()
        clickItem(picker.fragment<MediaVideoFragment>(), 0, R.id.img_cover)
        assertEquals("video/*", shadowOf(picker).nextStartedActivityForResult.intent.type)
    }

    /** A video that the server answers with an error status is not kept, so it isn't later taken as downloaded. */
    @Test
    fun aVideoTheServerCantSendIsNotKept() {
        ApiTestSupport.server.setPremium(PremiumTestSupport.signIn(), System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
        val url = ApiTestSupport.host + "/videos/lost.mp4"
        // A VIDEO item with ratio 9:16 on the test host, added to the server's media list that the
        // picker reads.
        val lost = JsonObject().apply { addProperty("type", "VIDEO"); addProperty("ratio", "RATIO_9_16"); addProperty("url", url) }
        ApiTestSupport.server.media.add(lost)
        try {
            val picker = launch<MediaPickerActivity>()
            val video = picker.fragment<MediaVideoFragment>()
            @Suppress("UNCHECKED_CAST")
            val items = (video.requireView().first<RecyclerView>()!!.adapter as BaseQuickAdapter<Media, *>).data
            PremiumTestSupport.idleUntil { items.any { it.url == url } }
            val item = items.first { it.url == url }
            clickItem(video, items.indexOf(item), R.id.img_cover)
            PremiumTestSupport.idleUntil { item.downloadProgress == -1 } // the download has ended
            // No file may be left in app_videos after the failed download.
            assertFalse(File(picker.getDir("app_videos", 0), "lost.mp4").exists())
        } finally {
            ApiTestSupport.server.media.remove(lost) // the pickers of later tests would list it
        }
    }

    @Test
    fun videoBackgroundNeedsPremium() {
        // Signed in with premium fetched but not yet granted.
        val phone = PremiumTestSupport.signIn().also { PremiumTestSupport.fetchPremium() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picker = launch<MediaPickerActivity>()
        val video = picker.fragment<MediaVideoFragment>()
        clickItem(video, 0, R.id.img_cover)
        // Without premium, tapping the first video shows the premium hint and starts no picker.
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        assertNull(shadowOf(picker).nextStartedActivityForResult)
        ShadowDialog.getLatestDialog().dismiss()
        // Granting one day of premium and fetching it again turns the same tap into an ACTION_PICK
        // request.
        ApiTestSupport.server.setPremium(phone, System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
        assertTrue(UserInfoProvider.getInstance().isPremiumActive())
        clickItem(video, 0, R.id.img_cover)
        assertEquals(Intent.ACTION_PICK, shadowOf(picker).nextStartedActivityForResult.intent.action)
    }
}
