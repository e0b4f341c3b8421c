/*
 * Backs the pomodoro screen. It holds the shared ClockWork and PomoSettings, the selected scene,
 * the chosen year-month, and a bindable summary of a scene's history. selectScene publishes the
 * scene and calls loadStatistics, which queries the scene's records, fills FocusViewBean, and
 * posts it together with today's records. The scene and history query LiveData are built on first
 * request and then reused. Updates go through postValue, so these methods can be called off the
 * main thread.
 */
package com.briverex.itime.ui.focus

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.UserInfoProvider
import com.briverex.itime.BR
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.PomodoroScene_
import com.briverex.itime.db.DBBox
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.util.ext.formatDurationText
import com.briverex.itime.util.ext.sumDurations
import io.objectbox.android.ObjectBoxLiveData
import org.joda.time.YearMonth

@StabilityInferred(parameters = 0)
class PomodoroViewModel : ViewModel() {

    /**
     * A single bean for the view model's lifetime: loadStatistics changes it in place and posts
     * the same object again.
     */
    private val focusViewBean = FocusViewBean()
    private val mutableScene = MutableLiveData<PomodoroScene>()
    private val mutableYearMonth = MutableLiveData<YearMonth>(YearMonth.now())
    private val mutableFocusView = MutableLiveData<FocusViewBean>()
    /**
     * The same object as mutableFocusView, not a read-only view, so getFocusViewLiveData exposes
     * it as mutable.
     */
    private val focusViewLiveData = mutableFocusView
    private val sceneData: LiveData<PomodoroScene> = mutableScene
    private val yearMonthLiveData: LiveData<YearMonth> = mutableYearMonth
    /**
     * Captured at construction. settings is the instance cached by PomoSettings.getInstance, so
     * changes made through it are shared process-wide.
     */
    private val clockWork = ClockWork.getInstance()
    private val historyListData = MutableLiveData<List<PomodoroHistory>>()
    private val settings = PomoSettings.getInstance()
    private var sceneLiveData: ObjectBoxLiveData<PomodoroScene>? = null
    private var historyLiveData: ObjectBoxLiveData<PomodoroHistory>? = null

    init {
        // Set synchronously, so observers receive the bean before any loadStatistics call runs.
        focusViewLiveData.value = focusViewBean
    }

    fun getFocusViewBean(): FocusViewBean = focusViewBean
    fun getFocusViewLiveData(): MutableLiveData<FocusViewBean> = focusViewLiveData
    fun getClockWork() = clockWork

    fun getHistoryListLiveData() = historyListData

    fun getSettings() = settings

    fun getSceneData(): LiveData<PomodoroScene> = sceneData

    /**
     * Built once. Later calls return the query for the first sceneId, even when they pass a
     * different id.
     */
    fun getSceneLiveDataById(sceneId: Long): ObjectBoxLiveData<PomodoroScene> {
        if (sceneLiveData == null) {
            sceneLiveData = ObjectBoxLiveData<PomodoroScene>(
                DBBox.pomodoroSceneBox.query().equal(
                    PomodoroScene_.id,
                    sceneId
                ).build()
            )
        }
        return sceneLiveData!!
    }

    fun getYearMonthLiveData(): LiveData<YearMonth> = yearMonthLiveData

    /**
     * Same caching as getSceneLiveDataById: only the first sceneId is ever queried.
     */
    fun getHistoryLiveDataBySceneId(sceneId: Long): ObjectBoxLiveData<PomodoroHistory> {
        if (historyLiveData == null) {
            historyLiveData = PomodoroHistoryRepository.liveDataBySceneId(sceneId)
        }
        return historyLiveData!!
    }

    fun openPremium(view: View) {
        view.context.startActivity(Intent(view.context, PremiumActivity::class.java))
    }

    fun isPremium(): Boolean {
        return UserInfoProvider.getInstance().isPremiumActive()
    }

    /**
     * Runs the repository queries on the calling thread and then posts the results. The counts and
     * total time cover all of the scene's records, while the history list holds only today's. For
     * example, 3 records on 2 dates give totalRecord "3" and totalDays "2".
     */
    fun loadStatistics(sceneId: Long) {
        val records = PomodoroHistoryRepository.findBySceneId(sceneId)
        val duration = records.sumDurations()
        // These setters notify bound views immediately, before the LiveData post below.
        focusViewBean.totalRecord = "${records.size}"
        focusViewBean.totalTime = duration.formatDurationText()

        var totalDays = 0
        if (records.isNotEmpty()) {
            // Counts distinct start dates: three records giving A, A, B yield 2. An
            // empty list skips the mapping and stays 0.
            totalDays = records.map { h -> h.startTime.toLocalDate() }.distinct().size
        }
        focusViewBean.totalDays = totalDays.toString()

        // Posting the same bean again lets LiveData observers react as well as binding listeners.
        mutableFocusView.postValue(focusViewBean)
        historyListData.postValue(PomodoroHistoryRepository.findTodayBySceneId(sceneId))
    }

    /**
     * Publishes the scene and refreshes statistics for its id, but leaves the cached scene and
     * history LiveData as they were.
     */
    fun selectScene(scene: PomodoroScene) {
        mutableScene.postValue(scene)
        loadStatistics(scene.id)
    }

    /**
     * Only publishes the month; it reloads no statistics.
     */
    fun setYearMonth(yearMonth: YearMonth) {
        this.mutableYearMonth.postValue(yearMonth)
    }

    /**
     * The underscore constructor properties hold the values, so data-class equals and copy use
     * them. The Bindable wrappers below write those fields and notify.
     */
    @StabilityInferred(parameters = 0)
    data class FocusViewBean(
        var _totalRecord: String = "0",
        var _totalTime: String = "0",
        var _totalDays: String = "0"
    ) : BaseObservable() {

        /**
         * Assign through this property rather than _totalDays, so bound views get notified.
         */
        var totalDays: String
            @Bindable get() = _totalDays
            set(value) {
                _totalDays = value
                notifyPropertyChanged(BR.totalDays)
            }

        var totalRecord: String
            @Bindable get() = _totalRecord
            set(value) {
                _totalRecord = value
                notifyPropertyChanged(BR.totalRecord)
            }

        var totalTime: String
            @Bindable get() = _totalTime
            set(value) {
                _totalTime = value
                notifyPropertyChanged(BR.totalTime)
            }
    }
}
