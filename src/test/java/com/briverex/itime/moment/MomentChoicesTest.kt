/*
 * Checks that list choices made in dialogs reach both the screen text and the stored data: the add
 * screen's repeat and alert menus, and the home label filter. The pick helper clicks a row of the
 * newest AlertDialog by position, then idles the looper so the click's effects land before the
 * next assertion. The second test saves a countdown and a birthday, then expects the built-in
 * birthday label to narrow the list.
 */
package com.briverex.itime.moment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.moment.AlarmService
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityAddBinding
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.ui.adapter.MomentsListAdapter
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.ui.label.LabelSettingsAdapter
import com.briverex.itime.util.ext.assignNewUuid
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The choices a user picks from lists: the add screen's repeat and alert menus, and the home label filter. */
@RunWith(RobolectricTestRunner::class)
class MomentChoicesTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    private fun pick(position: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row is clicked by position alone, with no view, so the list need not be laid out.
        list.performItemClick(null, position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun repeatAndAlertMenusStoreWhatTheyShow() {
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddActivity::class.java,
            Intent(app, AddActivity::class.java).putExtra("type", MomentType.COUNTDOWN.name)).setup().get()
        val binding = MomentTestApp.binding<ActivityAddBinding>(add)

        binding.rltPeriod.performClick()
        pick(1)
        assertEquals("Every month", binding.tvPeriod.text.toString())

        // In this test the service tip is expected each time the alert menu opens, and its
        // positive button leads on to the list.
        binding.layoutAlert.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the service tip
        ShadowLooper.idleMainLooper()
        pick(1)
        assertEquals("30 minutes before", binding.tvAlert.text.toString())
        binding.layoutAlert.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Position 3 reads "None", so it replaces the earlier 30-minute alert and no alarm is
        // expected after saving.
        pick(3)
        assertEquals("None", binding.tvAlert.text.toString())

        binding.etTitle.setText("Rent")
        binding.btnSave.performClick()
        // The repeat chosen at position 1 is expected to be stored as -2.
        assertEquals(-2, MomentRepository.findActive().single().periodType)
        assertEquals(0, AlarmService.getAlarms().size)
    }

    @Test
    fun labelPickedOnHomeFiltersTheList() {
        // Dates 10 and 11 days ahead give the two rows a fixed order.
        listOf("Exam" to MomentType.COUNTDOWN, "Mum" to MomentType.BIRTHDAY).forEachIndexed { i, (name, kind) ->
            MomentRepository.save(Moment().apply {
                this.name = name; type = kind; solarDate = LocalDate.now().plusDays(10 + i); createAt = DateTime.now(); assignNewUuid()
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MomentListFragment>().single()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MomentsListAdapter
        // The list loads asynchronously, so the test idles until both rows are in.
        PremiumTestSupport.idleUntil { adapter.data.size == 2 }

        fragment.requireView().findViewById<View>(R.id.ll_tags).performClick()
        val rows = fragment.labelDialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A manual 1080x1920 pass lays out the label rows so that every position has a holder.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // The birthday entry is found by the Label in each row's tag, matched against BIRTHDAY_ID,
        // not by its position.
        val birthday = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { (it.tag as Label).id == LabelSettingsAdapter.BIRTHDAY_ID }
        birthday.performClick()
        // Picking it should leave only the birthday moment in the list.
        PremiumTestSupport.idleUntil { adapter.data.map { it.name } == listOf("Mum") }
    }
}
