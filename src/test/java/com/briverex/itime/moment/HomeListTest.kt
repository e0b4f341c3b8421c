package com.briverex.itime.moment

import android.graphics.Color
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.briverex.itime.databinding.FragmentMomentListBinding
import androidx.recyclerview.widget.RecyclerView
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.activity.SearchActivity
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.first
import com.briverex.itime.ui.adapter.MomentsListAdapter
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.ui.StateEasySwipeLayout
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.assignNewUuid
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home list: sort, drag and pin keep their order; archive and delete (swiped open) are undone from the snackbar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen (1080x1920 px), the window the user sees, so a layout pass keeps the rows that Screen lays out
class HomeListTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    private lateinit var fragment: MomentListFragment
    private lateinit var list: RecyclerView
    private lateinit var adapter: MomentsListAdapter

    private fun open(vararg names: String, type: MomentType = MomentType.COUNTDOWN) {
        names.forEachIndexed { i, name ->
            MomentRepository.save(Moment().apply {
                this.name = name
                this.type = type
                imagePrimaryColor = Color.DKGRAY // known already: no palette load re-saves the row mid-swipe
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
        repeat(2) { ShadowLooper.idleMainLooper(); Screen.layout(list) }
        return list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.name == name } + adapter.headerLayoutCount)!!
    }
    /** A finger drags the row to the left, which slides its swipe actions in, and taps one. */
    private fun click(name: String, id: Int) {
        val row = holder(name).itemView
        val swipe = row as? StateEasySwipeLayout ?: row.findViewById(R.id.swipe_layout)
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
            .forEach { (action, x) -> swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0)) }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        Screen.tap(row.findViewById(id))
    }

    /** Back on the settings tab returns to the home list; back on the list closes the app. */
    @Test
    fun backOnTheSettingsTabReturnsToTheList() {
        open("Trip")
        val main = fragment.requireActivity() as MainActivity
        val nav = main.window.decorView.first<BottomNavigationView>()!!
        nav.selectedItemId = R.id.item_settings
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.isVisible)
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(main.isFinishing)
        assertTrue(fragment.isVisible)
        assertEquals(R.id.item_homepage, nav.selectedItemId)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** A weekly moment whose day has passed counts to its next day: its numbers and its hint both follow the new date. */
    @Test
    fun aWeeklyMomentPastItsDayCountsToItsNextDay() {
        val app = RuntimeEnvironment.getApplication()
        val gym = Moment().apply { name = "Gym"; type = MomentType.COUNTDOWN; periodType = -1; solarDate = LocalDate.now().minusDays(1) }
        val shown = CountdownBuilder(app).setMoment(gym).setNeedUpdate(false).build().toString() // moves the date a week on
        assertEquals(LocalDate.now().plusDays(6), gym.solarDate)
        assertEquals(CountdownBuilder(app).setMoment(gym).build().toString(), shown) // as a row built from the new date shows it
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
        Screen.tap(list.rootView.findViewById(R.id.btn_sort))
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
        Screen.tap(DataBindingUtil.getBinding<FragmentMomentListBinding>(fragment.requireView())!!.cardWelcome.btnStart)
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok))
        val birthday = MomentRepository.findActive().single()
        assertEquals(MomentType.BIRTHDAY to LocalDate.now(), birthday.type to birthday.solarDate)
    }

    @Test
    fun searchLabelsAndARowOpenFromTheList() {
        open("Exam")
        Screen.tap(list.rootView.findViewById(R.id.btn_search))
        assertEquals(SearchActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        Screen.tap(list.rootView.findViewById(R.id.ll_tags))
        assertTrue(fragment.labelDialog.isShowing)
        fragment.labelDialog.dismiss()
        Screen.tap(holder("Exam").itemView.findViewById(R.id.item_root))
        assertEquals(MomentActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun birthdayRowExpandsAndIsSwipedToArchive() {
        open("Mum", type = MomentType.BIRTHDAY)
        Screen.tap(holder("Mum").itemView.findViewById(R.id.tv_days))
        Screen.assertSeen(holder("Mum").itemView.findViewById(R.id.iv_collapse))
        Screen.assertSeen(holder("Mum").itemView.findViewById(R.id.tv_date)) // the expanded row tells the date, beside the days left
        Screen.assertSeen(holder("Mum").itemView.findViewById(R.id.tv_title)) // and the age, as the collapsed row does
        click("Mum", R.id.img_archive)
        assertNotNull(stored("Mum").archivedAt)
    }

    /** With the time-progress header switched on, a return to the home list still shows one progress header. */
    @Test
    fun theTimeProgressHeaderShowsOnceAfterAReturn() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_time_progress), true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().resume()
        val fragment = main.get().supportFragmentManager.fragments.filterIsInstance<MomentListFragment>().single()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MomentsListAdapter
        assertEquals(1, adapter.headerLayout!!.childCount)
    }

    private fun undo() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // a snackbar still up from an earlier test slides out first
        Screen.tap(list.rootView.first<SnackbarContentLayout>()!!.actionView)
    }
}
