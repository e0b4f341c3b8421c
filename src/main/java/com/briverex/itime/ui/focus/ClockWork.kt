package com.briverex.itime.ui.focus

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableInt
import com.briverex.itime.SharedPrefDelegate
import java.io.Serializable
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.c
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

// Work types: 0 pomodoro, 1 break, 2 count-up.
class ClockWork(
    var startAt: c = c.m1(),
    var workType: Int = 2
) : BaseObservable(), Serializable {

    var totalDuration: Duration? = null

    var sceneId: Long = -1L
        @set:Bindable
        set(value) {
            field = value
            // binding id of sceneId
            notifyPropertyChanged(59)
        }

    var finishTime: c = c.m1()
        private set

    @Transient
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.c())

    // 0: ticking, 1: paused, 2: stopped, 3: finished and waiting for commit
    var status = ObservableInt(2)

    private var pauseAt: c? = null

    var pauseDuration: Duration = Duration.ZERO
        get() {
            if (isPaused()) {
                val currentPause = Duration(
                    pauseAt, c.m1()
                )
                // Fold the pause so far into the total and restart the pause from here, so
                // repeated reads while paused never count the same interval twice.
                field = field.plus(currentPause)
                pauseAt = c.m1()
            }
            return field
        }

    @Transient
    var listeners = ConcurrentLinkedDeque<Listener>()

    @Transient
    internal var job: Job? = null

    private var focusMode: Int = 0

    fun getFocusMode() = focusMode

    interface Listener {

        fun onStopped()

        fun onStarted(startAt: c, workType: Int)

        fun onProgress(formatted: String, percent: Float, workType: Int)

        fun onPaused(formatted: String, percent: Float, workType: Int)

        fun onFinished(
            startAt: c,
            finishAt: c,
            duration: Duration,
            workType: Int
        )
    }

    @Synchronized
    fun start() {
        status.set(0)
        // Cancel any earlier loop so only one ticker reports progress and saves state.
        job?.cancel()
        job = scope.launch(Dispatchers.c()) {
            while (true) {
                val percent = getProgressPercent()
                listeners.forEach {
                    it.onProgress(getTimeString(), percent, workType)
                }
                withContext(Dispatchers.e()) {
                    // Count-up never finishes here, because getProgressPercent always returns 1.0
                    // for it.
                    if (percent >= 1.0f && workType != 2) {
                        val now = c.m1()
                        finishTime = now
                        when (workType) {
                            3 -> {
                                stop()
                                cancel()
                            }
                            0 -> {
                                // A finished pomodoro waits in status 3 for a commit and does not
                                // start a break on its own.
                                status.set(3)
                                listeners.forEach {
                                    it.onFinished(
                                        startAt,
                                        now,
                                        totalDuration!!,
                                        workType
                                    )
                                }
                                job?.cancel()
                            }
                            1 -> {
                                listeners.forEach {
                                    it.onFinished(
                                        startAt,
                                        now,
                                        totalDuration!!,
                                        workType
                                    )
                                }
                                val pomoSettings: PomoSettings by SharedPrefDelegate(
                                    "eHaew9EoPhee4",
                                    PomoSettings::class.java,
                                    PomoSettings()
                                )
                                // After a break, the next pomodoro starts only when the settings
                                // allow it. Otherwise the clock stops.
                                if (pomoSettings.isAutoNext()) {
                                    startNewPomo()
                                } else {
                                    stop()
                                    cancel()
                                }
                            }
                        }
                    }
                }
                // Saved on every tick so getInstance can restore a running clock.
                saveState()
                delay(1000)
            }
        }

    }

    @Synchronized
    fun start(sceneId: Long) {
        this.sceneId = sceneId
        // Focus mode 0 starts a pomodoro. Any other value starts a count-up.
        if (this.focusMode == 0) {
            startNewPomo()
        } else {
            startCountUp()
        }
    }

    private fun getProgressPercent(): Float {
        if (workType == 2) {
            return 1.0f
        }
        // Elapsed over total, so 300 of 1500 gives 0.2. totalDuration must be non-null for types 0
        // and 1, which startNewPomo and startNewBreak ensure.
        val progress = this.getStartedDuration().U().toFloat() / totalDuration!!.U()
        return progress
    }

    private fun getStartedDuration(): Duration {
        val started = Duration(
            startAt,
            c.m1()
        ).h0(pauseDuration).q()
        // A negative elapsed time is clamped to zero.
        if (started.U() < 0) {
            return Duration.ZERO
        }
        return started
    }

    private fun saveState() {
        workPrefs = this
    }

    fun addListener(listener: Listener) {
        // Skips duplicates so a listener never gets each callback twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getTimeString(): String {
        if (isCommitHover()) {
            return "00:00"
        }
        // Before a start, a timed work shows the length of a fresh pomodoro from the settings.
        if (!isStarted()) {
            if (workType == 2) {
                return "00:00"
            }
            val newPomo = PomoSettings.getInstance()
                .newPomo()
            return timeFormatter
                .m(
                    newPomo.e(PeriodType.r().v())
                )
        }
        val startedDuration = getStartedDuration()
        val str: String
        if (workType == 2) {
            // Uses the formatter with an hour field once M() is positive.
            str = if (startedDuration.M() > 0) {
                timeFormatterWithHour.m(startedDuration.e(PeriodType.r()))

            } else {
                timeFormatter.m(startedDuration.e(PeriodType.r()))

            }
        } else {
            // A timed work counts down the time that remains.
            val remainDuration = totalDuration?.h0(startedDuration)
            str = timeFormatter.m(remainDuration?.e(PeriodType.r().v()))
        }
        return str
    }

    fun isCommitHover() = status.get() == 3

    fun isPaused(): Boolean {
        return status.get() == 1
    }

    fun isStarted() = status.get() != 2

    fun isTicking() = status.get() == 0

    @Synchronized
    fun pause() {
        // Pausing again is ignored, since resetting pauseAt would drop the pause time not yet
        // folded into pauseDuration.
        if (status.get() == 1) {
            return
        }
        status.set(1)
        pauseAt = c.m1()
        job?.cancel()
        listeners.forEach {
            it.onPaused(getTimeString(), getProgressPercent(), workType)
        }
        saveState()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun resume() {
        // reading pauseDuration adds the current pause to it
        pauseDuration
        // pauseDuration must be read before start() sets status to 0, because the getter only
        // folds in the open pause while paused.
        start()
    }

    fun setFocusMode(mode: Int) {
        focusMode = mode
    }

    @Synchronized
    fun startCountUp() {
        // Fields are reset before start() so the first tick already sees the new work. Listeners
        // hear onStarted after the loop is launched.
        workType = 2
        startAt = c.m1()
        totalDuration = null
        pauseDuration = Duration.ZERO
        start()
        listeners.forEach {
            it.onStarted(startAt, 2)
        }
    }

    @Synchronized
    fun startNewBreak() {
        val pomoSettings: PomoSettings by SharedPrefDelegate(
            "eHaew9EoPhee4",
            PomoSettings::class.java,
            PomoSettings()
        )
        workType = 1
        startAt = c.m1()
        pauseDuration = Duration.ZERO
        totalDuration = pomoSettings.newShortBreak()
        start()
        listeners.forEach {
            it.onStarted(startAt, 1)
        }
    }

    @Synchronized
    fun startNewPomo() {
        val pomoSettings: PomoSettings by SharedPrefDelegate(
            "eHaew9EoPhee4",
            PomoSettings::class.java,
            PomoSettings()
        )
        workType = 0
        startAt = c.m1()
        pauseDuration = Duration.ZERO
        totalDuration = pomoSettings.newPomo()
        start()
        listeners.forEach {
            it.onStarted(startAt, 0)
        }
    }

    @Synchronized
    fun stop(trySave: Boolean = true) {
        status.set(2)
        job?.cancel()
        // Only count-up reports onFinished on stop, with its elapsed time. Timed works report it
        // from the loop.
        if (workType == 2) {
            listeners.forEach {
                it.onFinished(
                    startAt, c.m1(),
                    getStartedDuration(),
                    workType
                )
            }
        }
        listeners.forEach {
            it.onStopped()
        }
        saveState()
    }

    override fun toString(): String {
        return "ClockWork(startAt=$startAt, workType=$workType, momentId=$sceneId, totalDuration=$totalDuration, duration=${getStartedDuration()}, status=$status, focusMode=$focusMode)"
    }

    companion object {

        private const val serialVersionUID = -116401946603756709L

        @Transient
        private var clockWork: ClockWork? = null
        var workPrefs: ClockWork by SharedPrefDelegate(
            "ves7Aish6kai8",
            ClockWork::class.java,
            ClockWork()
        )
        private val timeFormatter: PeriodFormatter by lazy {
            PeriodFormatterBuilder().L().K(2).l()
                .u(":").r().R()
        }
        private val timeFormatterWithHour: PeriodFormatter by lazy {
            PeriodFormatterBuilder().L().K(2).h()
                .u(":").l().u(":").r().R()
        }

        @Synchronized
        fun getInstance(): ClockWork {
            // Loaded once from the saved prefs. A clock saved while ticking gets a new loop,
            // because the job is not saved.
            if (clockWork == null) {
                val work: ClockWork by SharedPrefDelegate(
                    "ves7Aish6kai8",
                    ClockWork::class.java,
                    ClockWork()
                )
                clockWork = work
                if (clockWork!!.isTicking()) {
                    clockWork!!.start()
                }
            }
            return clockWork!!
        }
    }
}
