/*
 * Covers labels from end to end. One test creates a label from the add screen, picks it, saves a
 * moment with it and loads it back through the label model. The other test renames a label in the
 * Compose editor, links two moments to it and deletes it. The editor is driven through Compose
 * semantics: nodes lays out the tree and lists every node under the Compose root, and tapText
 * sends a down/up touch at the centre of the node whose text matches.
 */
package com.briverex.itime.moment

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.LabelRepository
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.premium.all
import com.briverex.itime.activity.LabelConfigActivity
import com.briverex.itime.activity.LabelEditActivity
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityLabelConfigBinding
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.bean.model.LabelModel
import com.briverex.itime.databinding.ActivityAddBinding
import com.briverex.itime.ui.label.EditLabelDialog
import com.briverex.itime.ui.label.PickLabelDialog
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

        Screen.tap(binding.rltAddTag)
        val edit = ShadowDialog.getLatestDialog() as EditLabelDialog
        edit.findViewById<EditText>(R.id.editTagName)!!.setText("Family")
        // Confirming the new label leaves the label picker as the latest dialog. It is closed with
        // no choice made, so the link comes from the second pick.
        Screen.tap(edit.getButton(DialogInterface.BUTTON_POSITIVE))
        (ShadowDialog.getLatestDialog() as PickLabelDialog).dismiss()
        ShadowLooper.idleMainLooper()

        Screen.tap(binding.rltAddTag)
        val pick = ShadowDialog.getLatestDialog() as PickLabelDialog
        ShadowLooper.idleMainLooper()
        val rows = pick.findViewById<RecyclerView>(R.id.recycler_view)!!
        Screen.layout(rows)
        // Adapter position 1 is taken as the new label's row; without the layout first, the holder
        // lookup returns null.
        Screen.tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        pick.dismiss()
        ShadowLooper.idleMainLooper()

        binding.etTitle.setText("Grandma")
        Screen.tap(binding.btnSave)
        val label = LabelRepository.getLabelByName("Family")!!
        val moment = MomentRepository.findActive().single()
        assertEquals(listOf("Family"), LabelRepository.getLabelsForMoment(moment.id).map { it.name })

        // A string set holding the label's id is written under this key, which loadSelectedLabels
        // is then expected to read back as the selection.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet("ahVeD9ab", setOf(label.id.toString())).commit()
        val model = LabelModel(app)
        model.loadSelectedLabels()
        // The looper is idled so any work that loadSelectedLabels queued has run before the value
        // is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Family"), model.selectedLabelData.value!!.map { it.name })
    }

    /** The label editor, opened from the label list: a label is renamed and given two moments, then deleted. */
    @Test
    fun labelEditorRenamesAndDeletes() {
        val id = LabelRepository.addLabel(Label().apply { name = "Family" })
        // Neither moment has a label yet, so the editor's event count starts at 0.
        listOf("Trip", "Exam").forEach { MomentRepository.save(Moment().apply { name = it; solarDate = LocalDate.now().plusDays(3) }) }
        val list = Robolectric.buildActivity(LabelConfigActivity::class.java).setup().get()
        val binding = MomentTestApp.binding<ActivityLabelConfigBinding>(list)
        Screen.assertSeen(binding.fab)
        Screen.assertSeen(binding.closeImage)
        // Tapping the label in the Compose list starts the editor. Its intent is kept so the
        // editor can be opened a second time later.
        tapText(binding.composeView, "Family")
        val open = shadowOf(list).nextStartedActivity
        val edit = Robolectric.buildActivity(LabelEditActivity::class.java, open).setup().get()
        ShadowLooper.idleMainLooper()
        val editor = edit.findViewById<View>(android.R.id.content)
        // The first node that accepts SetText is taken as the name field, and that action replaces
        // its text directly.
        val field = nodes(editor).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Relatives"))
        tapText(editor, edit.getString(R.string.label_event_count, 0))
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Layout gives the picker's rows their holders, so rows 0 and 1 can then be ticked through
        // their container views.
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view).also { Screen.layout(it) }
        (0..1).forEach { Screen.tap(rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.container)) }
        Screen.tap(picker.all().first { it is android.widget.Button && it.text == edit.getString(R.string.confirm) })
        tapText(editor, edit.getString(R.string.save))
        assertTrue(edit.isFinishing)
        assertEquals("Relatives", LabelRepository.getLabelById(id)!!.name)
        assertEquals(setOf("Trip", "Exam"), LabelRepository.getLabelById(id)!!.moments.map { it.name }.toSet())

        // The kept intent reopens the editor on the same label, this time to delete it.
        val again = Robolectric.buildActivity(LabelEditActivity::class.java, open).setup().get()
        ShadowLooper.idleMainLooper()
        tapText(again.findViewById(android.R.id.content), again.getString(R.string.delete))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        assertNull(LabelRepository.getLabelById(id))
    }

    /**
     * Walks the view tree depth first and returns the first Compose test root it finds, or null if
     * there is none.
     */
    private fun composeRoot(v: View): View? = if (v is RootForTest) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun nodes(view: View): List<SemanticsNode> {
        Screen.layout(view)
        ShadowLooper.idleMainLooper()
        // Passing true reads the merged tree, so a button's text appears on the clickable node
        // itself. The cast throws if no Compose root is found.
        return (composeRoot(view.rootView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
    }

    /** A finger's tap on the shown element that reads [text]; it must lie on the 1080x1920 screen. */
    private fun tapText(view: View, text: String) {
        val node = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val b = node.boundsInWindow
        // A node that is off screen or has zero size fails here, with its text and bounds in the
        // message, rather than getting a tap that hits nothing.
        assertTrue("$text is at $b", b.width > 0 && b.height > 0 && b.left >= 0 && b.bottom <= Screen.HEIGHT && b.right <= Screen.WIDTH)
        val root = composeRoot(view.rootView)!!
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        // The bounds are in window coordinates; subtracting the root's window offset gives a
        // position local to the view that receives the events.
        val x = b.center.x - at[0]
        val y = b.center.y - at[1]
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down, at the same point, so the pair reads as a tap
        // rather than a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }
}
