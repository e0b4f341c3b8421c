package com.briverex.itime.moment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import com.briverex.itime.databinding.FragmentMomentListBinding
import androidx.recyclerview.widget.RecyclerView
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.first
import com.briverex.itime.ui.adapter.MomentsListAdapter
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.util.ext.assignNewUuid
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The home list: sort, drag and pin keep their order; archive and delete are undone from the snackbar. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    private lateinit var fragment: MomentListFragment
    private lateinit var list: RecyclerView
    private lateinit var adapter: MomentsListAdapter

    private fun open(vararg names: String) {
        names.forEachIndexed { i, name ->
            MomentRepository.save(Moment().apply {
                this.name = name
                type = MomentType.COUNTDOWN
                solarDate = LocalDate.now().plusDays(10 + i)
                createAt = DateTime.now()
                assignNewUuid()
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<MomentListFragment>().single()
        list = fragment.requireView().findViewById(R.id.recycler_view)
        adapter = list.adapter as MomentsListAdapter
        PremiumTestSupport.idleUntil { adapter.data.size == names.size }
    }

    private fun names() = adapter.data.map { it.name }
    private fun stored(name: String) = MomentRepository.findAll().single { it.name == name }
    private fun holder(name: String): RecyclerView.ViewHolder {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.name == name } + adapter.headerLayoutCount)!!
    }
    private fun click(name: String, id: Int) {
        val position = adapter.data.indexOfFirst { it.name == name }
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, holder(name).itemView.findViewById(id), position)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun sortDragAndPinKeepTheirOrder() {
        open("A", "B", "C")
        assertEquals(listOf("A", "B", "C"), names())

        val callback = adapter.draggableModule.itemTouchHelperCallback
        val dragged = holder("A")
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMoved(list, dragged, 0, holder("B"), 1, 0, 0)
        callback.clearView(list, dragged)
        assertEquals(listOf("B", "A", "C"), names())
        assertEquals(listOf(1, 0, 2), listOf("A", "B", "C").map { stored(it).position })

        click("C", R.id.img_top)
        assertEquals(listOf("C", "B", "A"), names())
        assertEquals(0, stored("C").position)

        // Manual order leaves sort mode 0; the sort button moves to mode 1, nearest date first.
        list.rootView.findViewById<View>(R.id.btn_sort).performClick()
        PremiumTestSupport.idleUntil { names() == listOf("A", "B", "C") }
    }

    @Test
    fun archiveAndDeleteAreUndone() {
        open("A", "B")
        click("A", R.id.img_archive)
        assertNotNull(stored("A").archivedAt)
        assertEquals(listOf("B"), names())
        undo()
        assertNull(stored("A").archivedAt)

        click("B", R.id.img_delete)
        assertNotNull(stored("B").deleteAt)
        undo()
        assertNull(stored("B").deleteAt)
        assertEquals(2L, MomentRepository.countActive())
    }

    @Test
    fun welcomeCardAddsTheUsersBirthday() {
        open()
        DataBindingUtil.getBinding<FragmentMomentListBinding>(fragment.requireView())!!.cardWelcome.btnStart.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        val birthday = MomentRepository.findActive().single()
        assertEquals(MomentType.BIRTHDAY to LocalDate.now(), birthday.type to birthday.solarDate)
    }

    private fun undo() {
        list.rootView.first<SnackbarContentLayout>()!!.actionView.performClick()
        ShadowLooper.idleMainLooper()
    }
}
