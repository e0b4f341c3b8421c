/*
 * newInstance stores the scene id in the arguments. On each view creation it reads the id back and
 * sets the custom week bar and month view. It then turns the scene's pomodoro history into one
 * scheme Calendar per day and hands that map to the CalendarView to mark. The history is read
 * synchronously in onViewCreated.
 */
package com.briverex.itime.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.briverex.itime.R
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

/**
 * The month calendar of a pomodoro scene: days with a focus session of the scene are marked.
 */
class FocusCalendarFragment : Fragment() {

    companion object {
        private const val KEY_SCENE_ID = "sceneId"

        fun newInstance(sceneId: Long): FocusCalendarFragment {
            return FocusCalendarFragment().apply {
                arguments = bundleOf(KEY_SCENE_ID to sceneId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_focus_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws without arguments; a bundle lacking the key gives 0.
        val sceneId = requireArguments().getLong(KEY_SCENE_ID)
        val calendarView = view.findViewById<CalendarView>(R.id.calendarView)!!
        // the library's week_bar_view and month_view attributes
        calendarView.setWeekBar(com.briverex.itime.ui.focus.calendar.TickerBarView::class.java)
        calendarView.setMonthView(com.briverex.itime.ui.focus.calendar.TickerMonthView::class.java)
        // distinct works on the LocalDate, so two sessions on the same day yield a single marked
        // Calendar. The map key is each Calendar's string form.
        val schemes = PomodoroHistoryRepository.findBySceneId(sceneId)
            .map { it.startTime.toLocalDate() }
            .distinct()
            .map { date ->
                Calendar().apply {
                    year = date.year
                    month = date.monthOfYear
                    day = date.dayOfMonth
                }
            }
            .associateBy { it.toString() }
        calendarView.setSchemeDate(schemes)
    }
}
