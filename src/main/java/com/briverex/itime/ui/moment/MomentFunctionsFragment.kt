/*
 * Inflates a data-bound layout that gets the shared detailViewModel and the current moment. setUp
 * wires four of the five buttons: its listener applies each button's change to the observed moment
 * and then saves it. The fourth button is not checkable and opens the countdown-format web page.
 * Each emission of the moment refreshes the checked states from the moment and the calendar-event
 * table. Before the first moment arrives, clicks change nothing.
 */
package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.moment.MomentRepository
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentMomentFunctionsBinding
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.service.worker.CalenderWorker
import com.briverex.itime.service.worker.IconShortcutWorker
import com.briverex.itime.service.worker.NotificationWorker
import com.briverex.itime.ui.MomentFunctionButton
import com.briverex.itime.util.CalendarHelper
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.WorkUtils
import org.joda.time.DateTime

/**
 * The row of function buttons under the detail card; its colours come from DetailViewModel.
 */
class MomentFunctionsFragment : BaseDetailFragment() {

    /**
     * Set in onCreateView; onChanged relies on it, since observation starts in onViewCreated,
     * after the view exists.
     */
    private lateinit var binding: FragmentMomentFunctionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMomentFunctionsBinding.inflateView(inflater, container, false)
        // With a lifecycle owner, LiveData in the bound view model updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = detailViewModel
        return binding.root
    }

    /**
     * The buttons: ongoing notification, icon shortcut, device calendar, countdown format, pause.
     * Each toggles the moment's setting and runs the worker that applies it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonFirst.setUp(R.string.notification) { m, on ->
            m.showNotification = on
            // Switching off removes the posted notification at once; switching on leaves posting
            // to the worker.
            if (!on) NotificationHelper.cancelNotification(requireContext(), m.id)
            // Saved before the worker is queued, so the worker reads the new flag; setUp saves
            // once more after this returns.
            MomentRepository.save(m)
            WorkUtils.enqueueWork(requireContext(), NotificationWorker::class.java)
        }
        binding.buttonSecond.setUp(R.string.app_shortcut) { m, on ->
            m.showShortcut = on
            MomentRepository.save(m)
            // As with the notification, the flag is saved before the shortcut worker runs.
            WorkUtils.enqueueWork(requireContext(), IconShortcutWorker::class.java)
        }
        binding.buttonThird.setUp(R.string.show_in_calendar) { m, on ->
            // The event row takes the moment's id; CalenderWorker writes it to the device calendar and keeps its eventId.
            if (on) {
                // Because the row's id is the moment's id, later get, exists and remove calls by
                // m.id find it.
                CalendarEventRepository.put(CalendarEvent().apply { id = m.id; setMoment(m); createAt = DateTime.now() })
                ToastUtils.showShort(R.string.calendar_event_added)
                WorkUtils.enqueueWork(requireContext(), CalenderWorker::class.java)
            } else CalendarEventRepository.get(m.id)?.let {
                CalendarHelper.deleteEvent(requireContext(), it.eventId)
                CalendarEventRepository.remove(m.id)
            }
        }
        // Not checkable, so it acts as a plain button.
        binding.buttonFourth.checkable = false
        binding.buttonFourth.title = getString(R.string.time_format)
        // For moment id 42 the route is countdownFormatRoute + "?id=42"; with no moment yet, the
        // click does nothing.
        binding.buttonFourth.setOnClickListener { moment?.let { VueActivity.launch(requireContext(), VueActivity.countdownFormatRoute + "?id=" + it.id) } }
        // Pausing only sets pauseAt, to now when on and null when off; setUp saves it.
        binding.buttonFifth.setUp(R.string.pause) { m, on -> m.pauseAt = if (on) DateTime.now() else null }
    }

    /**
     * The listener ignores its second argument, and with no moment loaded neither the change nor
     * the save runs.
     */
    private fun MomentFunctionButton.setUp(title: Int, change: (Moment, Boolean) -> Unit) {
        this.title = getString(title)
        listener = MomentFunctionButton.OnCheckedChangeListener { on, _ ->
            moment?.let {
                change(it, on)
                MomentRepository.save(it)
            }
        }
    }

    /**
     * binding.moment gets null when the moment is gone.
     */
    override fun onChanged(moments: List<Moment>) {
        super.onChanged(moments)
        binding.moment = moment
        moment?.let {
            binding.buttonFirst.checked = it.showNotification
            binding.buttonSecond.checked = it.showShortcut
            // The calendar state comes from the event table, not from a field of the moment.
            binding.buttonThird.checked = CalendarEventRepository.exists(it.id)
            binding.buttonFifth.checked = it.pauseAt != null
        }
    }

    companion object {
        const val TAG = "MomentFunctionsFragment"

        fun newInstance(id: Long): MomentFunctionsFragment = MomentFunctionsFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
