/*
 * Drives the add screen the way a user would and checks what ends up in the repositories and which
 * screen opens next. Each test boots the shared test app and resets it afterwards, so the stores
 * start empty. The first test tries a blank title, then saves a real one with a date a year back
 * and a custom alert. The second serves two cover templates from the test API server to a
 * signed-in user and saves the one picked.
 */
package com.briverex.itime.moment

import android.Manifest
import android.content.Intent
import android.view.View
import com.briverex.itime.ui.dialog.PickPictureDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.premium.PremiumTestSupport
import com.google.gson.JsonObject
import com.briverex.itime.premium.first
import app.moment.AlarmRepository
import androidx.appcompat.app.AlertDialog
import com.contrarywind.view.WheelView
import org.joda.time.LocalDate
import org.junit.Assert.assertNotNull
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.databinding.ActivityAddBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A user types a name in the add screen, picks its date and a custom alert, and saves: the moment is stored and its detail opens. */
@RunWith(RobolectricTestRunner::class)
class AddMomentTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    @Test
    fun addBirthdayRefusesEmptyNameThenStoresIt() {
        val app = RuntimeEnvironment.getApplication()
        // The "type" extra carries the enum's name, so the screen opens already set up for a
        // birthday.
        val add = Robolectric.buildActivity(AddActivity::class.java,
            Intent(app, AddActivity::class.java).putExtra("type", MomentType.BIRTHDAY.name)).setup().get()
        val binding = MomentTestApp.binding<ActivityAddBinding>(add)

        Screen.assertSeen(binding.etTitle)
        // Two spaces rather than an empty field: the save must treat a whitespace-only title as
        // empty, show the toast and store nothing.
        binding.etTitle.setText("  ")
        Screen.tap(binding.btnSave)
        assertEquals(app.getString(R.string.error_empty_title), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, MomentRepository.countActive())

        binding.etTitle.setText("Mum")
        Screen.tap(binding.rltDate)
        // The date picker is read as the most recent dialog, so no other dialog may open between
        // the tap and this line.
        val picker = ShadowDialog.getLatestDialog()
        picker.window!!.decorView.first<WheelView>()!!.let { it.currentItem = it.currentItem - 1 } // the year wheel, a year back
        Screen.tap(picker.findViewById(R.id.tv_ok))
        Screen.tap(binding.layoutAlert)
        // a one-time tip about the alert service may come first; its confirm goes on to the alert types
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.listView == null }?.let { Screen.tap(it.getButton(AlertDialog.BUTTON_POSITIVE)) }
        // Whether or not the tip appeared, the latest dialog is now the list of alert types.
        val alerts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        Screen.assertSeen(alerts.getChildAt(2))
        // Position 2 is the custom alert, and clicking it opens a reminder dialog. The only view
        // in that dialog that reads the confirm string is tapped next.
        alerts.performItemClick(alerts.getChildAt(2), 2, 2)
        val reminder = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.tap(ArrayList<View>().also { reminder.findViewsWithText(it, app.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT) }.single())
        Screen.tap(binding.btnSave)
        val stored = MomentRepository.findActive().single()
        assertEquals("Mum", stored.name)
        assertEquals(MomentType.BIRTHDAY, stored.type)
        // Because the year wheel moved back one, the stored date should keep today's day and month
        // but fall in the previous year.
        assertEquals(LocalDate.now().minusYears(1), stored.sourceSolarDate)
        assertNotNull(AlarmRepository.findAlarmByMomentId(stored.id))
        // Saving starts the detail screen with the new row's id as the "id" extra; -1 is returned
        // only if that extra is missing.
        val next = shadowOf(add).nextStartedActivity
        assertEquals(MomentActivity::class.java.name, next.component!!.className)
        assertEquals(stored.id, next.getLongExtra("id", -1))
    }

    @Test
    fun coverPickedFromTheTemplatesIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val add = Robolectric.buildActivity(AddActivity::class.java,
            Intent(app, AddActivity::class.java).putExtra("type", MomentType.COUNTDOWN.name)).setup().get()
        val binding = MomentTestApp.binding<ActivityAddBinding>(add)
        // the server's cover templates, which the picker fetches in place of its defaults
        val covers = listOf("sea", "hill").map { name -> JsonObject().apply {
            addProperty("type", "PICTURE"); addProperty("ratio", "RATIO_8_5"); addProperty("url", "${ApiTestSupport.host}/$name.png") } }
        covers.forEach { ApiTestSupport.server.media.add(it) }
        PremiumTestSupport.signIn() // the server lists media to a signed-in user
        // The finally block removes both templates and signs the user out even when an assertion
        // fails, so the shared server and user state do not carry into later tests.
        try {
            Screen.tap(add.findViewById(R.id.mRippleImage))
            val picker = ShadowDialog.getLatestDialog() as PickPictureDialog
            // The picker fills its list asynchronously, so the test idles until the list holds
            // exactly the two template URLs in server order.
            PremiumTestSupport.idleUntil { picker.pictures == listOf("${ApiTestSupport.host}/sea.png", "${ApiTestSupport.host}/hill.png") }
            // Index 1 is the second template, "hill", which the last assertion expects as the
            // stored image.
            picker.adapter.getOnItemClickListener()!!.onItemClick(picker.adapter, picker.binding.recyclerView, 1)
            assertFalse(picker.isShowing)
        } finally {
            covers.forEach { ApiTestSupport.server.media.remove(it) }
            UserInfoProvider.clearUser()
        }

        binding.etTitle.setText("Trip")
        Screen.tap(binding.btnSave)
        assertEquals("${ApiTestSupport.host}/hill.png", MomentRepository.findActive().single().image)
    }
}
