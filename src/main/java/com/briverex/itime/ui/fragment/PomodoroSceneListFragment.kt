/*
 * Shows every stored pomodoro scene in a vertical list that refreshes itself from an ObjectBox
 * live query, and offers an add button. The query is created lazily once per fragment instance and
 * observed with the view lifecycle, so each new view subscribes again and each emission replaces
 * the adapter's whole list. The add button opens a web screen. If the user lacks active premium
 * and already has five or more scenes, it shows a premium prompt instead.
 */
package com.briverex.itime.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.FragmentPomodoroListBinding
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.ui.adapter.PomodoroSceneAdapter
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import io.objectbox.android.ObjectBoxLiveData
import app.user.UserInfoProvider

class PomodoroSceneListFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentPomodoroListBinding
    private lateinit var recyclerView: RecyclerView
    private val adapter: PomodoroSceneAdapter by lazy {
        PomodoroSceneAdapter()
    }

    private val liveData: ObjectBoxLiveData<PomodoroScene> by lazy {
        PomodoroSceneRepository.liveData()
    }

    companion object {
        fun newInstance(): PomodoroSceneListFragment {
            val args = Bundle()
            val fragment = PomodoroSceneListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPomodoroListBinding.inflate(inflater).apply {
            // Lets data-binding expressions in the layout follow the view's lifecycle rather than
            // the fragment's.
            lifecycleOwner = viewLifecycleOwner
            addButton.setOnClickListener {
                // Users without premium may create at most 5 scenes
                if (!UserInfoProvider.getInstance().isPremiumActive() &&
                    PomodoroSceneRepository.count() >= 5
                ) {
                    PremiumHintDialog2(requireContext()).showDialog()
                } else {
                    VueActivity.launch(requireContext(), "/pomodoro/scene/add")
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the visible rows each time the fragment returns to the foreground, for example
        // after coming back from the add screen.
        adapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = findView(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner so that the observer is dropped when the view is destroyed
        // and is not stacked up when the view is recreated.
        liveData.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
    }
}
