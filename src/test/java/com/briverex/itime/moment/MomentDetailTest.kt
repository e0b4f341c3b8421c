/*
 * Robolectric tests for the moment detail screen. Each test stores a countdown moment through
 * MomentRepository, launches MomentActivity with that moment's id, and checks what the user sees:
 * the card, a readable name on a new cover, OLED colours, and the function buttons writing their
 * flags back to the store. MomentTestApp.boot runs before each test and reset after it, so every
 * test gets a fresh initializer and an empty store. Asynchronous updates are awaited with
 * PremiumTestSupport.idleUntil, which pumps the main looper every 10 ms until its condition holds
 * and throws "timed out" after ten seconds.
 */
package com.briverex.itime.moment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.premium.PremiumTestSupport
import androidx.fragment.app.FragmentManager
import com.briverex.itime.ui.moment.MomentFunctionsFragment
import app.moment.MomentRepository
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.ext.assignNewUuid
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The detail screen opens for a stored moment and shows its card. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    /**
     * Runs the app initializer as it runs after consent, with a store and test server ready,
     * before every test.
     */
    @Before fun boot() = MomentTestApp.boot()
    /**
     * Restores the consent pref, forgets WorkManager, stops Koin and deletes the store files, so
     * nothing carries over into the next test.
     */
    @After fun reset() = MomentTestApp.reset()

    /**
     * Saves a moment, then opens the detail screen for it. The set lambda runs last inside apply,
     * so it can override any default, the uuid included. The result pairs the stored id with an
     * activity that setup() has driven through create, start and resume.
     */
    private fun open(set: Moment.() -> Unit = {}): Pair<Long, MomentActivity> {
        val id = MomentRepository.save(Moment().apply {
            name = "Exam"
            type = MomentType.COUNTDOWN
            // Ten days ahead, so the countdown has a future target.
            solarDate = LocalDate.now().plusDays(10)
            createAt = DateTime.now()
            assignNewUuid()
            set()
        })
        // The moment is found by its stored id, passed as the "id" extra.
        val app = RuntimeEnvironment.getApplication()
        return id to Robolectric.buildActivity(MomentActivity::class.java,
            Intent(app, MomentActivity::class.java).putExtra("id", id)).setup().get()
    }

    @Test
    fun detailOpensForStoredMoment() {
        val detail = open().second
        // The screen must still be open after setup.
        assertFalse(detail.isFinishing)
        // The double-bang fails the test outright if no fragment sits in card_container.
        Screen.assertSeen(detail.supportFragmentManager.findFragmentById(com.briverex.itime.R.id.card_container)!!.requireView(), "the card")
    }

    @Test
    fun detailOpenedByIdReadsOnANewDarkCover() {
        // saved with a new cover: no colour of it stored yet (imagePrimaryColor -1, no swatch)
        val cover = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        // Writes a 64 x 64 single-colour PNG into the cache directory, so the screen has a real
        // image to take its colours from.
        cover.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3060C8.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Only the image path is set, so the screen must work out the cover's colour itself.
        val detail = open { image = cover.path }.second
        val page = detail.findViewById<View>(R.id.root_detail)
        // Takes the card's first child to be the name TextView; the cast throws if the layout puts
        // something else first.
        val name = (detail.supportFragmentManager.findFragmentById(R.id.card_container)!!.requireView() as ViewGroup).getChildAt(0) as TextView
        // Recomputed on each call. It yields 0.0 while the page background is not yet a
        // ColorDrawable, so the wait below keeps running until the page is painted.
        val contrast = { (page.background as? ColorDrawable)?.let { ColorUtils.calculateContrast(name.currentTextColor, it.color) } ?: 0.0 }
        // runCatching swallows the timeout, so a failure is reported by the assert below with the
        // background colour and the measured ratio instead of "timed out".
        runCatching { PremiumTestSupport.idleUntil { contrast() >= 4.5 } }
        assertTrue("the name on the painted page ${(page.background as? ColorDrawable)?.color?.let(Integer::toHexString)}: contrast ${contrast()}", contrast() >= 4.5)
    }

    @Test
    fun oledDetailOfALightPictureReadsWhiteOnBlack() {
        // OLED mode is written to the stored detail settings before the screen opens.
        DetailSettingsRepository.put(DetailSettingsRepository.findFirst().apply { oledMode = true })
        // A light primary colour is stored with the moment, so the test checks that OLED mode
        // overrides it.
        val detail = open { imagePrimaryColor = 0xFFF0EAD8.toInt() }.second
        // Runs the posted view updates before any colour is read.
        shadowOf(Looper.getMainLooper()).idle()
        val name = (detail.supportFragmentManager.findFragmentById(R.id.card_container)!!.requireView() as ViewGroup).getChildAt(0) as TextView
        // A plain cast, so a background that is not a ColorDrawable fails with a
        // ClassCastException.
        assertEquals(Color.BLACK, (detail.findViewById<View>(R.id.root_detail).background as ColorDrawable).color)
        assertEquals(Color.WHITE, name.currentTextColor)
    }

    @Test
    fun functionButtonsShowTheMomentInNotificationShortcutAndCalendar() {
        val (id, detail) = open()
        // Finds the fragment that owns the notification button's view.
        val functions = FragmentManager.findFragment<MomentFunctionsFragment>(detail.findViewById(R.id.func_notification))
        // The fragment loads its moment asynchronously; no tap is made before it arrives.
        PremiumTestSupport.idleUntil { functions.moment != null }
        Screen.assertSeen(detail.findViewById(R.id.func_pause))
        // Each pair is a button id and a predicate for the flag its tap should turn on:
        // notification first, then shortcut.
        for ((button, on) in listOf<Pair<Int, (Moment) -> Boolean>>(R.id.func_notification to { it.showNotification }, R.id.func_shortcut to { it.showShortcut })) {
            // Remembers the object shown before the tap. The wait below compares by identity, so
            // it only ends when a newly published moment arrives.
            val shown = functions.moment
            Screen.tap(detail.findViewById(button))
            // the saved moment comes back (ObjectBox publishes off the main thread) before the next tap, as a user sees the button change
            PremiumTestSupport.idleUntil { functions.moment.let { it !== shown && it != null && on(it) } }
        }
        // The first calendar tap creates a calendar event for the moment.
        Screen.tap(detail.findViewById(R.id.func_calender))
        // Read back from the store, not from the fragment's copy, so this checks what was saved.
        val moment = MomentRepository.findById(id)!!
        assertTrue(moment.showNotification && moment.showShortcut)
        // The event's moment points back at the stored id.
        assertEquals(id, CalendarEventRepository.get(id)!!.moment.targetId)

        // A second tap on the same button removes the event again.
        Screen.tap(detail.findViewById(R.id.func_calender))
        assertFalse(CalendarEventRepository.exists(id))
    }
}
