/*
 * Shows one Pomodoro scene with its details, a focus calendar, a usage summary and chart, and a
 * chart pager switched by a tab strip. onCreate reads the scene id from the intent and finishes if
 * it is missing. It then loads the scene, installs the calendar fragment and observes view model
 * live data, so changes to the scene, its history or the history list refresh the binding and
 * chart. Buttons start the clock, edit the scene in a web page, delete it, or open its history.
 * onResume reloads statistics after a one-second delay.
 */
package com.briverex.itime.ui.focus

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.api.PomodoroSceneApi
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.ActivityFocusBinding
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.worker.sync.DownloadPomodoroWorker
import com.briverex.itime.ui.fragment.FocusCalendarFragment
import com.briverex.itime.ui.overlap.PomodoroOverlap
import com.briverex.itime.util.GuideUtil
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.formatDuration
import com.briverex.itime.util.ext.sumDurations
import com.briverex.itime.R
import app.user.UserInfoProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.koin.android.ext.android.inject
import com.briverex.itime.ui.focus.history.FocusHistoryActivity

class PomodoroSceneActivity : BaseActivity() {

    private val viewModel by viewModels<PomodoroViewModel>()
    private val api by inject<PomodoroSceneApi>()
    /**
     * The length of this array sets how many tabs the navigator shows.
     */
    private val chartTitles by lazy { resources.getStringArray(R.array.statistics_chart_type) }
    private lateinit var binding: ActivityFocusBinding
    /**
     * -1 marks a missing id; onCreate finishes the activity when it sees this value.
     */
    private var sceneId = -1L
    /**
     * Set in onCreate and replaced by the scene observer, so the delete dialog shows the latest
     * name.
     */
    private lateinit var pomodoroScene: PomodoroScene

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ui
        binding = ActivityFocusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Data
        binding.viewModel = viewModel
        // Missing extras and a missing key both end up as -1.
        sceneId = intent.extras?.getLong("id", -1L) ?: -1L
        // Returning right after finish() keeps the rest of setup from running for an activity that
        // is closing.
        if (sceneId == -1L) {
            finish()
            return
        }
        // Sync
        DownloadPomodoroWorker.enqueueWork(this)

        // The scene must already be in the repository; a null result throws here because of the
        // non-null assertion.
        pomodoroScene = PomodoroSceneRepository.get(sceneId)!!
        binding.scene = pomodoroScene

        // Calendar
        val fragment = FocusCalendarFragment.newInstance(sceneId)
        // The calendar fragment is built for this scene id and placed into the calendar container.
        replaceFragment(fragment, binding.focusCalendarContainer.id)

        // Scene
        viewModel.getSceneLiveDataById(sceneId).observe(this) { e ->
            if (e.isNullOrEmpty()) {
                // A null or empty result closes the screen rather than showing a stale scene.
                finish()
                return@observe
            }
            // Only the first row is used; it becomes the current scene and is handed to the view
            // model.
            val scene = e.first()
            pomodoroScene = scene
            viewModel.selectScene(scene)
            // Update ui
            binding.scene = scene
        }

        // History
        viewModel.getHistoryLiveDataBySceneId(sceneId).observe(this) {
            // The emitted history is ignored; any change just triggers a fresh statistics load for
            // this scene.
            viewModel.loadStatistics(sceneId)
        }

        // Listener
        binding.btnPlay.setOnClickListener(::onPlayClicked)
        binding.btnBack.setOnClickListener(::onBackClicked)
        binding.btnEdit.setOnClickListener(::onAddClicked)
        binding.btnDelete.setOnClickListener(::onDeleteClicked)
        binding.btnHistory.root.setOnClickListener(::onHistoryClicked)

        viewModel.getHistoryListLiveData().observe(this) {
            // For example, three records adding up to 45 minutes show the formatted 45-minute
            // total and a count of 3.
            val total = it.sumDurations()
            binding.tvUsageChartVal.text = getString(
                R.string.time_usage_today_summary,
                total.formatDuration(),
                it.size
            )
            // The chart gets the same list as the summary text and is then redrawn.
            binding.chart.setData(it)
            binding.chart.refresh()
        }

        // chart type
        val adapter = ChartAdapter(this@PomodoroSceneActivity, sceneId)
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the tab titles across the full width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return chartTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The pill is 28dp minus 1dp at the top and bottom; if 28dp is 56 px and 1dp is 2
                // px, the line is 52 px tall.
                val lineHeight = 28.dpToPx() - UIUtil.dip2px(context, 1.0) * 2
                indicator.lineHeight = lineHeight.toFloat()
                // Half the height as the radius gives the pill fully rounded ends.
                indicator.roundRadius = lineHeight.toFloat() / 2
                // The 1dp downward offset centres the pill inside the 28dp strip.
                indicator.yOffset = UIUtil.dip2px(context, 1.0).toFloat()
                indicator.setColors(Color.parseColor("#FFC455"))
                return indicator

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                // The index always lies within getCount, so it is a valid position in chartTitles.
                clipPagerTitleView.setText(chartTitles[index])
                clipPagerTitleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black_space_shuttle
                    )
                )
                // 选中
                clipPagerTitleView.setClipColor(Color.BLACK) // dark on the yellow indicator
                // Tapping a title only changes the pager page; the callback registered in bind
                // then moves the indicator.
                clipPagerTitleView.setOnClickListener { selectTab(index, it) }
                return clipPagerTitleView
            }

            private fun selectTab(index: Int, it: View) {
                binding.chartPager.currentItem = index
            }
        }

        binding.magicIndicator.navigator = navigator
        binding.chartPager.adapter = adapter
        // Swiping is turned off, so the page changes only through the tabs.
        binding.chartPager.isUserInputEnabled = false
        // Without this callback the indicator would not follow page changes made through
        // selectTab.
        bind(binding.magicIndicator, binding.chartPager)
        // Shows a single guide step anchored on the history button.
        GuideUtil.showGuides(
            this,
            mutableListOf(
                GuideUtil.GuideBean(
                    "eudu2seeV6Sh3",
                    binding.btnHistory.root
                )
            )
        )
    }

    /**
     * When the clock is running for another scene with a positive id, a dialog offers to open that
     * scene's clock. In every other case the clock opens for this scene.
     */
    private fun onPlayClicked(view: View) {
        if (ClockWork.getInstance().isStarted()) {
            val runningSceneId = ClockWork.getInstance().sceneId
            if (runningSceneId != sceneId && runningSceneId > 0) {
                // Already started
                val scene = PomodoroSceneRepository.get(runningSceneId)!!
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.time_usage_is_running, scene.name))
                    .setPositiveButton(R.string.view) { _, _ ->
                        openClockForScene(runningSceneId)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                return
            }
        }
        startActivity(
            Intent(this@PomodoroSceneActivity, PomodoroClockActivity::class.java)
                .putExtra("id", sceneId)
        )
    }

    /**
     * Uses the id it is given rather than this screen's scene, so the running scene's clock is
     * opened.
     */
    private fun openClockForScene(sceneId: Long) {
        startActivity(
            Intent(this@PomodoroSceneActivity, PomodoroClockActivity::class.java)
                .putExtra("id", sceneId)
        )
    }

    private fun onBackClicked(view: View) {

        finish()
    }

    /**
     * The edit page gets the scene id as a query parameter.
     */
    private fun onAddClicked(view: View) {
        VueActivity.launch(this@PomodoroSceneActivity, "/pomodoro/scene/add?id=$sceneId")
    }

    /**
     * When a user is initialized, the server delete runs first behind a loading indicator;
     * otherwise the scene is only removed locally.
     */
    private fun onDeleteClicked(view: View) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.delete_pomodoro_scene, pomodoroScene.name))
            .setPositiveButton(R.string.delete) { _, _ ->
                // Delete
                if (UserInfoProvider.isInitialized()) {
                    showLoading()
                    // The coroutine is tied to the activity lifecycle and stops if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        deleteSceneRemotely(this@PomodoroSceneActivity)
                    }
                } else {
                    removeSceneAndFinish()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Deletes the scene on the server first; only when that succeeds is it removed here too.
     */
    private suspend fun deleteSceneRemotely(activity: FragmentActivity) {
        // runCatching turns any exception thrown by the IO-dispatched call into a failed result,
        // so nothing escapes the coroutine.
        val result = runCatching { withContext(Dispatchers.IO) { api.delete(sceneId) } }
        // Loading is dismissed on both success and failure.
        dismissLoading()
        if (result.isSuccess) {
            removeSceneAndFinish()
        } else {
            // On failure the local scene stays in place and the screen stays open.
            ToastUtils.showShort(activity.getString(R.string.network_unavailable))
        }
    }

    private fun removeSceneAndFinish() {
        // An overlay that still shows this scene is hidden before the scene is removed.
        if (PomodoroOverlap.getOrCreate().sceneId == sceneId) {
            // Hide the overlay showing this scene
            PomodoroOverlap.getOrCreate().hide()
        }
        // Removing the scene and then finishing matches what happens when the scene observer
        // receives an empty list.
        PomodoroSceneRepository.remove(sceneId)
        finish()
    }

    private fun onHistoryClicked(view: View) {
        lifecycleScope.launch { showHistory(this@PomodoroSceneActivity) }
    }

    /**
     * Opens the scene's focus history.
     */
    private fun showHistory(activity: FragmentActivity) {
        // The history screen receives this scene's id under the same "id" key.
        activity.startActivity(Intent(activity, FocusHistoryActivity::class.java).putExtra("id", sceneId))
    }

    // Keeps the indicator in step with the pager
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // All three callbacks are forwarded unchanged, so the indicator also animates during a
        // scroll and not only when a page is selected.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the chart with its current data straight away, before the delayed reload.
        binding.chart.refresh()
        lifecycleScope.launch {
            // After one second, withStarted waits until the activity is at least started before
            // loading. The whole wait is cancelled along with lifecycleScope.
            delay(1000)
            lifecycle.withStarted {
                viewModel.loadStatistics(sceneId)
            }
        }
    }


    /**
     * Always shows three pages, each a ChartFragment for this scene at positions 0 to 2.
     */
    private class ChartAdapter(activity: FragmentActivity, val sceneId: Long) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 3
        }

        /**
         * FragmentStateAdapter keeps and restores fragments by itself, so each call must build a
         * fresh one.
         */
        override fun createFragment(position: Int): Fragment {
            // Return a NEW fragment instance in createFragment(int)
            return ChartFragment.newInstance(sceneId, position)
        }
    }

    companion object {
        fun start(context: Context, id: Long) {
            val intent = Intent(context, PomodoroSceneActivity::class.java)
            intent.putExtra("id", id)
            // NEW_TASK lets callers whose context is not an activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
