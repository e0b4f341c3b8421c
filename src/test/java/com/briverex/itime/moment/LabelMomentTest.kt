package com.briverex.itime.moment

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.LabelRepository
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.bean.model.LabelModel
import com.briverex.itime.databinding.ActivityAddBinding
import com.briverex.itime.ui.label.EditLabelDialog
import com.briverex.itime.ui.label.PickLabelDialog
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

/** In the add screen a new label is created, picked and saved with the moment; the home filter loads it. */
@RunWith(RobolectricTestRunner::class)
class LabelMomentTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    @Test
    fun createdLabelLinksTheMomentAndLoadsAsSelected() {
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddActivity::class.java, Intent(app, AddActivity::class.java)).setup().get()
        val binding = MomentTestApp.binding<ActivityAddBinding>(add)

        binding.rltAddTag.performClick()
        val edit = ShadowDialog.getLatestDialog() as EditLabelDialog
        edit.findViewById<EditText>(R.id.editTagName)!!.setText("Family")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as PickLabelDialog).dismiss()
        ShadowLooper.idleMainLooper()

        binding.rltAddTag.performClick()
        val pick = ShadowDialog.getLatestDialog() as PickLabelDialog
        ShadowLooper.idleMainLooper()
        val rows = pick.findViewById<RecyclerView>(R.id.recycler_view)!!
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pick.dismiss()
        ShadowLooper.idleMainLooper()

        binding.etTitle.setText("Grandma")
        binding.btnSave.performClick()
        val label = LabelRepository.getLabelByName("Family")!!
        val moment = MomentRepository.findActive().single()
        assertEquals(listOf("Family"), LabelRepository.getLabelsForMoment(moment.id).map { it.name })

        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet("ahVeD9ab", setOf(label.id.toString())).commit()
        val model = LabelModel(app)
        model.loadSelectedLabels()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Family"), model.selectedLabelData.value!!.map { it.name })
    }
}
