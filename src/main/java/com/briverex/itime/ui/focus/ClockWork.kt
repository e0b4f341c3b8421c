/*
 * Runs a focus timer for pomodoro (workType 0), break (1) and count-up (2) sessions, and pushes
 * its state to listeners and data binding. The startNewPomo, startNewBreak and startCountUp
 * methods reset startAt, pauseDuration and totalDuration, then call start. start launches a
 * coroutine that ticks once per second: it reports progress, then on the main dispatcher checks
 * whether a timed session has reached 100%. A finished pomodoro waits in status 3 for commit, and
 * a finished break either starts a new pomodoro or stops. State is saved to workPrefs on each
 * tick, pause and stop, and getInstance restores it and restarts the loop if the saved status was
 * ticking.
 */
package com.briverex.itime.ui.focus

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableInt
import com.briverex.itime.BR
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
import org.joda.time.DateTime
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

// Work types: 0 pomodoro, 1 break, 2 count-up.
class ClockWork(
    var startAt: DateTime = DateTime.now(),
    var workType: Int = 2
) : BaseObservable(), Serializable {

    /**
     * Length of a timed session, or null for count-up; getProgressPercent and the finish branches
     * read it with !!, so it must be set whenever workType is not 2.
     */
    var totalDuration: Duration? = null

    /**
     * Stays -1 until start(sceneId) assigns a value; the setter notifies binding observers.
     */
    var sceneId: Long = -1L
        @Bindable
        set(value) {
            field = value
            // binding id of sceneId
            notifyPropertyChanged(BR.sceneId)
        }

    /**
     * Written only by the tick loop, when a timed session reaches 100%.
     */
    var finishTime: DateTime = DateTime.now()
        private set

    /**
     * Transient, so it is left out of serialization; the SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    @Transient
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 0: ticking, 1: paused, 2: stopped, 3: finished and waiting for commit
    var status = ObservableInt(2)

    /**
     * Start of the current pause; the pauseDuration getter moves it forward on each read.
     */
    private var pauseAt: DateTime? = null

    /**
     * While paused, each read adds the time since pauseAt and moves pauseAt to now, so no stretch
     * is counted twice. For example, after pausing at 10:00:00, a read at 10:00:30 adds 30 s and a
     * read at 10:00:45 adds 15 s more, for 45 s in total.
     */
    var pauseDuration: Duration = Duration.ZERO
        get() {
            if (isPaused()) {
                val currentPause = Duration(
                    pauseAt, DateTime.now()
                )
                field = field.plus(currentPause)
                pauseAt = DateTime.now()
            }
            return field
        }

    /**
     * A concurrent deque lets the IO tick loop iterate while other threads add or remove
     * listeners.
     */
    @Transient
    var listeners = ConcurrentLinkedDeque<Listener>()

    @Transient
    internal var job: Job? = null

    /**
     * In start(sceneId), 0 selects a pomodoro and any other value selects count-up.
     */
    private var focusMode: Int = 0

    fun getFocusMode() = focusMode

    interface Listener {

        fun onStopped()

        fun onStarted(startAt: DateTime, workType: Int)

        fun onProgress(formatted: String, percent: Float, workType: Int)

        fun onPaused(formatted: String, percent: Float, workType: Int)

        fun onFinished(
            startAt: DateTime,
            finishAt: DateTime,
            duration: Duration,
            workType: Int
        )
    }

    /**
     * Cancels any earlier job so that only one loop ticks at a time.
     */
    @Synchronized
    fun start() {
        status.set(0)
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            while (true) {
                // Count-up always gives 1.0, but the check below excludes workType 2, so count-up
                // ticks until stop.
                val percent = getProgressPercent()
                listeners.forEach {
                    it.onProgress(getTimeString(), percent, workType)
                }
                withContext(Dispatchers.Main) {
                    if (percent >= 1.0f && workType != 2) {
                        val now = DateTime.now()
                        finishTime = now
                        when (workType) {
                            3 -> {
                                stop()
                                cancel()
                            }
                            // Status 3 makes getTimeString show 00:00; cancelling job ends this
                            // same loop at its next suspension point.
                            0 -> {
                                status.set(3)
                                listeners.forEach {
                                    it.onFinished(
                                        startAt,
                                        now,
                                        totalDuration!!,
                                        workType
                                    )
                                }
                                saveState()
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
                                // Settings are read when the break finishes, so a change made
                                // during the break still takes effect.
                                val pomoSettings: PomoSettings by SharedPrefDelegate(
                                    "eHaew9EoPhee4",
                                    PomoSettings::class.java,
                                    PomoSettings()
                                )
                                if (pomoSettings.isAutoNext) {
                                    startNewPomo()
                                } else {
                                    stop()
                                    cancel()
                                }
                            }
                        }
                    }
                }
                saveState()
                delay(1000)
            }
        }

    }

    /**
     * Stores the scene, then picks the session type from focusMode.
     */
    @Synchronized
    fun start(sceneId: Long) {
        this.sceneId = sceneId
        if (this.focusMode == 0) {
            startNewPomo()
        } else {
            startCountUp()
        }
    }

    /**
     * Elapsed whole seconds divided by total seconds, for example 300 / 1500 = 0.2; the value can
     * go above 1.0 if ticks are late.
     */
    private fun getProgressPercent(): Float {
        if (workType == 2) {
            return 1.0f
        }
        val progress = this.getStartedDuration().standardSeconds.toFloat() / totalDuration!!.standardSeconds
        return progress
    }

    /**
     * Elapsed time is now minus startAt minus pauses, clamped at zero; reading pauseDuration here
     * also folds in an ongoing pause.
     */
    private fun getStartedDuration(): Duration {
        val started = Duration(
            startAt,
            DateTime.now()
        ).minus(pauseDuration).toDuration()
        if (started.standardSeconds < 0) {
            return Duration.ZERO
        }
        return started
    }

    /**
     * Assigning workPrefs persists this object through the SharedPrefDelegate setter.
     */
    private fun saveState() {
        workPrefs = this
    }

    /**
     * The check keeps a listener from being called twice per event.
     */
    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * In commit status the result is 00:00; before start, a timed session shows a fresh
     * PomoSettings pomodoro length.
     */
    fun getTimeString(): String {
        if (isCommitHover()) {
            return "00:00"
        }
        if (!isStarted()) {
            if (workType == 2) {
                return "00:00"
            }
            val newPomo = PomoSettings.getInstance()
                .newPomo()
            return timeFormatter
                .print(
                    newPomo.toPeriod(PeriodType.time().withMillisRemoved())
                )
        }
        val startedDuration = getStartedDuration()
        val str: String
        // For example, 125 s prints as 02:05 and 3725 s as 01:02:05.
        if (workType == 2) {
            // Uses the formatter with an hour field once whole hours are positive.
            str = if (startedDuration.standardHours > 0) {
                timeFormatterWithHour.print(startedDuration.toPeriod(PeriodType.time()))

            } else {
                timeFormatter.print(startedDuration.toPeriod(PeriodType.time()))

            }
        } else {
            // Remaining time is total minus elapsed, so 1500 s minus 300 s prints as 20:00.
            val remainDuration = totalDuration?.minus(startedDuration)
            str = timeFormatter.print(remainDuration?.toPeriod(PeriodType.time().withMillisRemoved()))
        }
        return str
    }

    fun isCommitHover() = status.get() == 3

    fun isPaused(): Boolean {
        return status.get() == 1
    }

    fun isStarted() = status.get() != 2

    fun isTicking() = status.get() == 0

    /**
     * Does nothing if already paused; otherwise it stops the loop and reports the frozen time and
     * percent.
     */
    @Synchronized
    fun pause() {
        if (status.get() == 1) {
            return
        }
        status.set(1)
        pauseAt = DateTime.now()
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
        // With status back at 0, the pauseDuration getter stops adding time.
        start()
    }

    fun setFocusMode(mode: Int) {
        focusMode = mode
    }

    /**
     * Fields are reset before start so the first tick sees the new session; onStarted fires after
     * the loop is launched.
     */
    @Synchronized
    fun startCountUp() {
        workType = 2
        startAt = DateTime.now()
        totalDuration = null
        pauseDuration = Duration.ZERO
        start()
        listeners.forEach {
            it.onStarted(startAt, 2)
        }
    }

    /**
     * Same order as startNewPomo, but totalDuration comes from newShortBreak.
     */
    @Synchronized
    fun startNewBreak() {
        val pomoSettings: PomoSettings by SharedPrefDelegate(
            "eHaew9EoPhee4",
            PomoSettings::class.java,
            PomoSettings()
        )
        workType = 1
        startAt = DateTime.now()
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
        startAt = DateTime.now()
        pauseDuration = Duration.ZERO
        totalDuration = pomoSettings.newPomo()
        start()
        listeners.forEach {
            it.onStarted(startAt, 0)
        }
    }

    /**
     * A count-up reports its elapsed time through onFinished before onStopped; timed sessions get
     * only onStopped here.
     */
    @Synchronized
    fun stop(trySave: Boolean = true) {
        // reading pauseDuration adds the current pause to it
        pauseDuration
        // Set after the pauseDuration read so that the final pause is counted.
        status.set(2)
        job?.cancel()
        if (workType == 2) {
            listeners.forEach {
                it.onFinished(
                    startAt, DateTime.now(),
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

    /**
     * Calls getStartedDuration, so printing a paused clock also advances pauseDuration.
     */
    override fun toString(): String {
        return "ClockWork(startAt=$startAt, workType=$workType, momentId=$sceneId, totalDuration=$totalDuration, duration=${getStartedDuration()}, status=$status, focusMode=$focusMode)"
    }

    companion object {

        private const val serialVersionUID = -116401946603756709L

        @Transient
        private var clockWork: ClockWork? = null
        /**
         * getInstance reads from the same delegate key, so saved state is what it restores.
         */
        var workPrefs: ClockWork by SharedPrefDelegate(
            "ves7Aish6kai8",
            ClockWork::class.java,
            ClockWork()
        )
        /**
         * Prints minutes and seconds, each at least two digits, with zeros always shown.
         */
        private val timeFormatter: PeriodFormatter by lazy {
            PeriodFormatterBuilder().printZeroAlways().minimumPrintedDigits(2).appendMinutes()
                .appendSeparator(":").appendSeconds().toFormatter()
        }
        fun formatter(): PeriodFormatter = timeFormatter

        private val timeFormatterWithHour: PeriodFormatter by lazy {
            PeriodFormatterBuilder().printZeroAlways().minimumPrintedDigits(2).appendHours()
                .appendSeparator(":").appendMinutes().appendSeparator(":").appendSeconds().toFormatter()
        }

        /**
         * Lazily restores the saved clock once; if it was ticking, start resumes the loop, and
         * elapsed time catches up from the wall clock since startAt.
         */
        @Synchronized
        fun getInstance(): ClockWork {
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
