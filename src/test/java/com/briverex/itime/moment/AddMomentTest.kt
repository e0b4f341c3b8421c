package com.briverex.itime.moment

import android.Manifest
import android.content.Intent
import android.view.View
import com.briverex.itime.ui.dialog.PickPictureDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import app.moment.MomentRepository
import com.briverex.itime.R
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

/** A user types a name in the add screen and saves: the moment is stored and its detail opens. */
@RunWith(RobolectricTestRunner::class)
class AddMomentTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    @Test
    fun addBirthdayRefusesEmptyNameThenStoresIt() {
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddActivity::class.java,
            Intent(app, AddActivity::class.java).putExtra("type", MomentType.BIRTHDAY.name)).setup().get()
        val binding = MomentTestApp.binding<ActivityAddBinding>(add)

        binding.etTitle.setText("  ")
        binding.btnSave.performClick()
        assertEquals(app.getString(R.string.error_empty_title), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, MomentRepository.countActive())

        binding.etTitle.setText("Mum")
        binding.btnSave.performClick()
        val stored = MomentRepository.findActive().single()
        assertEquals("Mum", stored.name)
        assertEquals(MomentType.BIRTHDAY, stored.type)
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
        add.findViewById<View>(R.id.mRippleImage).performClick()
        val picker = ShadowDialog.getLatestDialog() as PickPictureDialog
        picker.adapter.getOnItemClickListener()!!.onItemClick(picker.adapter, picker.binding.recyclerView, 1)
        assertFalse(picker.isShowing)

        binding.etTitle.setText("Trip")
        binding.btnSave.performClick()
        assertEquals(picker.pictures[1], MomentRepository.findActive().single().image)
    }
}
