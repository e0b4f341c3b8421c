/*
 * Keeps the floating Pomodoro overlay's LiveData in step with the shared ClockWork timer, and
 * turns overlay taps into timer and service calls. ClockWork calls the listener methods, and each
 * one re-reads the clock through syncWithClock or posts the new time text. User actions that
 * start, drop or toggle the timer pass through a one-second throttle. The running flag turns false
 * three seconds after the first progress tick, and setRunning turns it back on. Most actions read
 * the current scene with a not-null assertion, so setScene must have been called first.
 */
package com.briverex.itime.ui.overlap

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.focus.FocusColor
import com.briverex.itime.ui.focus.PomodoroSceneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration

class OverlapPomodoroViewModel : ViewModel(), ClockWork.Listener {
    /** 用于跟踪上次执行操作的时间 */
    private var lastActionTime: Long = 0

    /** 延迟将运行状态置为 false 的任务 */
    private var pendingJob: Job? = null

    /**
     * Starts empty, and postValue only updates the value once its task runs on the main thread, so
     * a read of sceneLiveData.value just after setScene can still see the old scene.
     */
    private val sceneData = MutableLiveData<PomodoroScene>()
    private val timeStringData = MutableLiveData(ClockWork.getInstance().getTimeString())
    private val clockStateData = MutableLiveData(FocusColor.CURRENT_COLOR)
    private val statusData = MutableLiveData(ClockWork.getInstance().status.get())
    private val runningData = MutableLiveData<Boolean>(true)

    val sceneLiveData: LiveData<PomodoroScene> = sceneData
    val timeStringLiveData: LiveData<String> = timeStringData
    val clockStateLiveData: LiveData<FocusColor> = clockStateData
    val statusLiveData: LiveData<Int> = statusData
    val runningLiveData: LiveData<Boolean> = runningData

    private val scope = CoroutineScope(Dispatchers.Main)

    private val throttleMillis = 1000L

    /**
     * The action runs only when more than 1000 ms have passed since the last accepted action, and
     * a rejected call does not move lastActionTime. For example, taps at 5000, 5800 and 6100 ms
     * run at 5000, are dropped at 5800 and run again at 6100.
     */
    private fun throttle(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastActionTime > throttleMillis) {
            lastActionTime = currentTime
            action()
        }
    }

    // 时钟停止时会回调
    override fun onStopped() {
        syncWithClock()
        timeStringData.postValue(ClockWork.getInstance().getTimeString())
        setRunning(true)
    }

    // 时钟开始状态会回调
    override fun onStarted(startAt: DateTime, totalAt: Int) {
        syncWithClock()
    }

    /**
     * 计时进行中会回调
     */
    override fun onProgress(time: String, percent: Float, totalAt: Int) {
        timeStringData.postValue(time)

        // The pendingJob check keeps later ticks from stacking more timers. After the job fires,
        // pendingJob stays set, so no new timer starts until setRunning clears it.
        if (runningData.value == true && pendingJob == null) {
            pendingJob = scope.launch {
                // 延迟 3 秒后将运行状态置为 false
                delay(3000)
                runningData.postValue(false)
            }
        }
    }

    override fun onPaused(time: String, percent: Float, totalAt: Int) {
        syncWithClock()
        timeStringData.postValue(time)
    }

    // 结束计时状态会回调
    override fun onFinished(startAt: DateTime, endAt: DateTime, duration: Duration, totalAt: Int) {
        syncWithClock()
    }

    fun hideOverlay() {
        PomodoroOverlap.getOrCreate().hide()
    }

    /** 启动/重启番茄钟 */
    fun startPomodoro() {
        throttle {
            PomodoroService.start(Utils.getApp(), sceneLiveData.value!!.id)
        }
    }

    /** 打开番茄钟场景详情页 */
    fun openSceneDetail() {
        // 打开场景详情页
        val context = Utils.getApp()
        val intent = Intent(context, PomodoroSceneActivity::class.java).apply {
            putExtra("id", sceneLiveData.value!!.id)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun restartPomodoro() {
        throttle {
            PomodoroService.drop(Utils.getApp(), sceneLiveData.value!!.id)
        }
    }

    /** 切换为下一个番茄钟场景 */
    fun switchScene() {
        // When the running flag is off, a tap only turns it back on. When the clock has started, a
        // tap turns it off instead of switching scenes.
        if (runningData.value != true) {
            setRunning(true)
            return
        }
        val clock = ClockWork.getInstance()
        if (clock.isStarted()) {
            setRunning(false)
            return
        }
        val sceneList = PomodoroSceneRepository.all()
        if (sceneList.size <= 1) {
            // Cannot switch scene.
            return
        }
        //检查当前的index + 1，到底下一个index
        val currentIndex = sceneList.indexOfFirst { it.id == sceneLiveData.value!!.id }
        // Wraps to the first scene. For example, with 3 scenes and current index 2, the new index
        // is 0. If the current scene is not in the list, indexOfFirst gives -1 and the new index
        // is 0.
        val newIndex = if ((currentIndex + 1) < sceneList.size) {
            currentIndex + 1
        } else {
            0
        }

        val newScene = sceneList[newIndex]
        PomodoroOverlap.getOrCreate().showScene(newScene)
        val cw = ClockWork.getInstance()
        // Also moves the clock to the new scene, otherwise the next syncWithClock would see a
        // different clock.sceneId and switch the overlay back.
        cw.sceneId = newScene.id
    }

    fun pauseClock() {
        ClockWork.getInstance().pause()
    }

    fun toggleClock() {
        throttle {
            val clockWork = ClockWork.getInstance()
            // A ticking clock is paused, a paused clock is resumed, and any other state starts the
            // service for the current scene.
            when {
                clockWork.isTicking() -> {
                    clockWork.pause()
                }

                clockWork.isPaused() -> {
                    clockWork.resume()
                }

                else -> {
                    PomodoroService.start(Utils.getApp(), sceneLiveData.value!!.id)
                }
            }
            // resume/pause/start
            syncWithClock()
        }
    }

    fun stopClock() {
        ClockWork.getInstance().stop()
        // The clock is stopped before the service call for the same scene id.
        PomodoroService.commit(Utils.getApp(), sceneLiveData.value!!.id, false)
    }

    fun getCurrentScene(): PomodoroScene {
        return sceneLiveData.value!!
    }

    /**
     * Also cancels and clears the delayed job, so the next progress tick can start a new
     * three-second timer.
     */
    fun setRunning(isRunning: Boolean) {
        runningData.postValue(isRunning)
        pendingJob?.cancel()
        pendingJob = null
    }

    /** 将ViewModel数据与岛屿内部时钟同步 */
    fun syncWithClock() {
        val clock = ClockWork.getInstance()
        // 把场景设置为当前场景
        if (getCurrentScene().id != clock.sceneId && clock.sceneId > 0) {
            val newScene = PomodoroSceneRepository.get(clock.sceneId)!!
            setScene(newScene)
        }
        val status = clock.status.get()
        statusData.postValue(status)
        // This status also resets the running flag and cancels the pending timer.
        if (status == 3) {
            setRunning(true)
        }
        // 根据当前状态修改时钟颜色
        clockStateData.postValue(FocusColor.CURRENT_COLOR)
    }

    fun setScene(currentScene: PomodoroScene) {
        sceneData.postValue(currentScene)
    }

}
