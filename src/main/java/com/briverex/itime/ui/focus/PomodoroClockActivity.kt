/*
 * Shows a focus timer for one scene and drives it through a shared ClockWork that the view model
 * returns from getClockWork(). Starting goes through PomodoroService after a notification check;
 * stopping, committing and dropping also go through PomodoroService. The clock reports back
 * through the Listener methods between onStart and onStop. A property callback, registered in
 * onCreate and removed in onDestroy, follows scene changes. The scene comes from the running clock
 * or the intent's "id" extra, and each scene value from the view model rebinds the click handlers.
 * While the clock runs, every progress tick in the idle state fades the controls out, and a tap on
 * the root brings them back.
 */
package com.briverex.itime.ui.focus

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.snackbar.Snackbar
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.ActivityFocusDetailBinding
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.PomodoroService
import com.briverex.itime.ui.dialog.PomodoroScenePickDialog
import com.briverex.itime.ui.moment.RotationListener
import com.briverex.itime.ui.overlap.PomodoroOverlap
import com.briverex.itime.util.ext.animateBackgroundColor
import com.briverex.itime.util.ext.animateTextColor
import com.briverex.itime.util.ext.animateTintColor
import com.briverex.itime.util.ext.fadeIn
import com.briverex.itime.util.ext.fadeOut
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType

/**
 * This activity is used to show a clock for single focus task.
 * Main functions are:
 * - show a clock for the task
 * - show a stop button
 * - show a switch button for the mode of the clock(from countdown to count up)
 */
class PomodoroClockActivity : BaseActivity(), ClockWork.Listener,
    RotationListener.RotationCallback {

    /**
     * View states for the control fades. Idle means no fade is pending, so the next progress tick
     * starts auto-hide. Shown is set while a fade is running. Hidden is set when a fade-out ends,
     * and it is the only state in which a root tap brings the controls back.
     */
    private var stateIdle = 0
    private val stateShown = 1
    private val stateHidden = 2

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView, so anything that reads it, including
     * the lazy controlWords, must run after that.
     */
    lateinit var mBinding: ActivityFocusDetailBinding
    /**
     * Set by handleIntentScene, by the scene dialog and by the sceneId property callback. The
     * finish dialog, the overlap button and the statistics reload read it.
     */
    lateinit var scene: PomodoroScene
    /**
     * Created once and reused by initOrientationListener; it is disabled in onDestroy.
     */
    private var orientationListener: RotationListener? = null
    /**
     * Kept so onDestroy can unregister exactly the callback added in onCreate.
     */
    private var sceneIdCallback: Observable.OnPropertyChangedCallback? = null
    private var fullscreen: Boolean = false
    val viewModel: PomodoroViewModel by viewModels()
    /**
     * The views that the instant (false) branches of animateControlsVisibility and
     * animateControlsAutoHide reset. onCreate fills it with the same views that the fade calls
     * touch.
     */
    private val animatedViews = mutableListOf<View>()
    /** The words that name the controls (labelFor): they fade, show and hide with them. */
    private val controlWords by lazy { mBinding.rootLayout.children.filter { it.labelFor != View.NO_ID }.toList() }
    private var viewState = stateIdle
    /**
     * Built on first show only, so the list holds the scene that was current at that moment.
     * Picking a scene updates both this field and the view model.
     */
    private val sceneDialog: PomodoroScenePickDialog by lazy {
        PomodoroScenePickDialog(
            this,
            mutableListOf(scene),
            true,
            { selected ->
                scene = selected
                viewModel.selectScene(selected)
            }
        )
    }
    /**
     * Registered in a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED. On denial, an indefinite snackbar offers a path to the
     * system settings.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                val snackBar = Snackbar.make(
                    mBinding.root,
                    getString(R.string.please_grant_notification_permission),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackBar.setAction(getString(R.string.settings)) {
                    // Below API 33 the request always denies, so this is the way to turn notifications
                    // on; before API 26 the app's details page holds the switch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Open settings page for notification permission
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        startActivity(intent)
                    } else {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }.show()
            }
        }
    /**
     * Not cancelable, so a finished pomodoro must end as either a commit or a drop. Being lazy,
     * the same dialog is reused and onStart can check isShowing.
     */
    private val finishDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.finish_a_pomo))
            .setPositiveButton(R.string.commit, this::onFinishConfirm)
            .setCancelable(false)
            .setNegativeButton(R.string.drop, this::onFinishDrop)
            .create()
    }

    /**
     * A successful return from settings re-runs updateTimeText, which reads
     * viewModel.getSettings().newPomo() again.
     */
    val focusSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                updateTimeText()
            }
        }

    /**
     * Entering fullscreen hides both system bars and lets a swipe show them briefly. Leaving it
     * shows them again with light-status-bar appearance, meaning dark icons.
     */
    private fun setFullscreen(flag: Boolean) {
        fullscreen = flag
        val controller = WindowInsetsControllerCompat(
            window,
            mBinding.root
        )
        if (flag) {
            controller.hide(WindowInsetsCompat.Type.statusBars())
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars())
            controller.show(WindowInsetsCompat.Type.navigationBars())
            controller.isAppearanceLightStatusBars = true
        }
    }

    /**
     * Returns the screen to its not-started look. It sets the default time text, restores the
     * controls instantly, and applies the not-started layout. Finally it hides the pause and stop
     * buttons, which only make sense while running.
     */
    private fun resetUi() {
        // reset the ui
        updateTimeText()
        animateControlsVisibility(false)
        refreshUi(false)
        mBinding.btnPauseOrPlay.setGone()
        mBinding.btnStop.setGone()
    }

    /**
     * With true, the controls fade in and the state stays shown until the title's fade-in ends,
     * then returns to idle. That lets the next progress tick start auto-hide again.
     */
    private fun animateControlsVisibility(flag: Boolean = true) {
        if (flag) {
            viewState = stateShown
            mBinding.tvTitle.fadeIn(0, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewState = stateIdle
                }
            })
            mBinding.btnPauseOrPlay.fadeIn()
            mBinding.btnStop.fadeIn()
            mBinding.ivClose.fadeIn()
            mBinding.icOverlap.fadeIn()
            controlWords.forEach { it.fadeIn() }
        } else {
            // The false branch skips animation: it cancels any running fade and forces each view
            // opaque and visible.
            viewState = stateIdle
            animatedViews.forEach {
                it.animate().cancel()
                it.alpha = 1f
                it.show()
            }
        }
    }

    /**
     * Stops the shared clock and switches the layout to not-started at once, without waiting for
     * onStopped.
     */
    private fun stopClock() {
        viewModel.getClockWork().stop()
        refreshUi(false)
    }

    /**
     * Picks colors from the clock's status code, then its workType or focus mode. For example,
     * status 2 with focus mode 0 gives a bg_focus_pomo background and keeps the fg_not_working
     * foreground. Status 0 or 1 with workType 1 gives only the break background. Codes outside the
     * listed ones keep the defaults.
     */
    private fun updateColors() {
        var fgColor = ContextCompat.getColor(this, R.color.fg_not_working)
        var bgColor = ContextCompat.getColor(this, R.color.bg_focus_count_up)
        // Update the colors of the view
        when (viewModel.getClockWork().status.get()) {
            0, 1 -> {
                when (viewModel.getClockWork().workType) {
                    0 -> {
                        fgColor = ContextCompat.getColor(this, R.color.fg_working)
                        bgColor = ContextCompat.getColor(this, R.color.bg_focus_ticking)
                    }

                    1 -> {
                        bgColor = ContextCompat.getColor(this, R.color.bg_focus_break)
                    }

                    2 -> {
                        fgColor = ContextCompat.getColor(this, R.color.fg_working)
                        bgColor = ContextCompat.getColor(this, R.color.bg_focus_ticking)
                    }
                }
            }

            2 -> {
                when (viewModel.getClockWork().getFocusMode()) {
                    0 -> {
                        bgColor = ContextCompat.getColor(this, R.color.bg_focus_pomo)
                    }

                    1 -> {
                        bgColor = ContextCompat.getColor(this, R.color.bg_focus_count_up)
                    }
                }
            }

            3 -> {
                fgColor = ContextCompat.getColor(this, R.color.fg_working)
                bgColor = ContextCompat.getColor(this, R.color.bg_focus_ticking)
            }
        }
        applyColors(bgColor, fgColor)
    }

    /** Public: the "Settings" word under the button calls it through android:onClick. */
    fun onSettingsClick(view: View) {
        // Settings can't be opened while a task runs, because changing them then would not match
        // the running clock.
        if (viewModel.getClockWork().isStarted()) {
            ToastUtils.showLong(getString(R.string.finish_task_first))
            return
        }
        // Go to settings
        focusSettingsLauncher.launch(
            Intent(
                this,
                FocusSettingsActivity::class.java
            )
        )
    }

    /**
     * Bound to deleteButton. It resumes if paused, pauses if started, and otherwise asks the
     * service to start this scene. The layout switches to running right away instead of waiting
     * for onStarted.
     */
    private fun onStartPauseClick(scene: PomodoroScene, view: View) {
        if (viewModel.getClockWork().isPaused()) {
            viewModel.getClockWork().resume()
            LogUtils.e("resume")
        } else if (viewModel.getClockWork().isStarted()) {
            viewModel.getClockWork().pause()
            LogUtils.e("pause")
        } else {
            LogUtils.e("start")
            // When NotificationUtils.areNotificationsEnabled() is false, the permission prompt is shown and the service is not
            // started; the user has to tap start again.
            if (!NotificationUtils.areNotificationsEnabled()) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
            PomodoroService.start(this, scene.id)
            refreshUi(true)
        }
    }

    /** Public: the "Focus mode" word under the switch calls it through android:onClick. */
    fun onModeClick(view: View) {
        // Check if the clock is started
        if (viewModel.getClockWork().isStarted()) {
            ToastUtils.showLong(getString(R.string.finish_task_first))
            return
        }
        // Switch the mode
        if (viewModel.getClockWork().getFocusMode() == 1) {
            viewModel.getClockWork().setFocusMode(0)
            ToastUtils.showLong(getString(R.string.mode_pomodoro))
        } else {
            viewModel.getClockWork().setFocusMode(1)
            ToastUtils.showLong(getString(R.string.mode_count_up))
        }
        updateTimeText()
        // Update the colors of the view
        updateColors()
    }

    /**
     * Handle the click event for selecting a different scene
     */
    private fun onTitleClick(view: View) {
        // Check if the clock is started
        if (viewModel.getClockWork().isStarted()) {
            return
        }
        sceneDialog.show()
    }

    /**
     * Same rule as the title: the arrow opens the scene picker only when the clock is not started.
     */
    private fun onArrowClick(view: View) {
        // Check if the clock is started
        if (viewModel.getClockWork().isStarted()) {
            return
        }
        sceneDialog.show()
    }

    /**
     * The icon is set here immediately, and refreshUi sets it again from isPaused() the next time
     * it runs.
     */
    private fun onPlayPauseClick(view: View) {
        // Check if the clock is paused
        if (viewModel.getClockWork().isPaused()) {
            viewModel.getClockWork().resume()
            mBinding.btnPauseOrPlay.setImageResource(R.drawable.ic_pause)
        } else {
            viewModel.getClockWork().pause()
            mBinding.btnPauseOrPlay.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * A started clock with workType 0 asks whether to save the record. Any other work type stops
     * straight away, and an unstarted clock ignores the tap.
     */
    private fun onStopClick(scene: PomodoroScene, view: View) {
        // Check if the clock is started
        if (viewModel.getClockWork().isStarted()) {
            if (viewModel.getClockWork().workType == 0) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.save_pomo_record)
                    .setPositiveButton(R.string.save) { dialog, which ->
                        onSaveRecordClick(
                            scene,
                            dialog,
                            which
                        )
                    }
                    .setNegativeButton(R.string.dont_save) { dialog, which ->
                        onDontSaveClick(
                            dialog,
                            which
                        )
                    }
                    .setNeutralButton(android.R.string.cancel) { dialog, which ->
                        onCancelClick(
                            dialog,
                            which
                        )
                    }
                    .show()
                return
            }
            this.stopClock()
        }
    }

    /**
     * Commits through the service, passing false as the third argument, where onFinishConfirm uses
     * commit's default.
     */
    private fun onSaveRecordClick(scene: PomodoroScene, dialog: DialogInterface, which: Int) {
        PomodoroService.commit(this, scene.id, false)
    }

    private fun onDontSaveClick(dialog: DialogInterface, which: Int) {
        stopClock()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        // do nothing
    }

    /**
     * Commits the finished pomodoro, then reloads the scene's statistics in a coroutine tied to
     * the activity lifecycle.
     */
    private fun onFinishConfirm(dialog: DialogInterface, which: Int) {
        PomodoroService.commit(this, scene.id)
        lifecycleScope.launch {
            viewModel.loadStatistics(scene.id)
        }
    }

    /**
     * Drops the finished pomodoro through the service, so no record is committed.
     */
    private fun onFinishDrop(dialog: DialogInterface, which: Int) {
        PomodoroService.drop(this, scene.id)
    }

    /**
     * The default argument is evaluated at call time. The block is deferred until the activity is
     * resumed. When started, the content shows, the empty group turns invisible but keeps its
     * space, and the arrow is gone. The countdown shows the clock's own string unless the clock is
     * hovering on commit; otherwise updateTimeText chooses the text.
     */
    private fun refreshUi(start: Boolean = viewModel.getClockWork().isStarted()) {
        lifecycleScope.launchWhenResumed {
            updateColors()
            mBinding.contentGroup.visibility = if (start) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.emptyGroup.visibility = if (start) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // show the arrow only while the clock is not started
            mBinding.ivArrow.visibility = if (!start) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (viewModel.getClockWork().isPaused()) {
                mBinding.btnPauseOrPlay.setImageResource(R.drawable.ic_play)
            } else {
                mBinding.btnPauseOrPlay.setImageResource(R.drawable.ic_pause)
            }
            if (start && !viewModel.getClockWork().isCommitHover()) {
                mBinding.countdownView.text = viewModel.getClockWork().getTimeString()
            } else {
                updateTimeText()
            }
            // set the screen full-screen
            setFullscreen(start)
        }
    }

    /**
     * The scene is captured by the stop and start lambdas, so each new scene value replaces every
     * handler. Afterwards it redraws with the clock's current started state.
     */
    fun bindClickListeners(scene: PomodoroScene) {
        mBinding.tvTitle.setOnClickListener { onTitleClick(it) }
        mBinding.ivArrow.setOnClickListener { onArrowClick(it) }
        mBinding.btnPauseOrPlay.setOnClickListener { onPlayPauseClick(it) }
        mBinding.btnStop.setOnClickListener { onStopClick(scene, it) }
        mBinding.fab.setOnClickListener { onSettingsClick(it) }
        mBinding.deleteButton.setOnClickListener { onStartPauseClick(scene, it) }
        mBinding.animationView.setOnClickListener { onModeClick(it) }
        refreshUi()
    }

    /**
     * Refreshes the statistics of the current scene and returns the screen to its not-started
     * state.
     */
    override fun onStopped() {
        viewModel.loadStatistics(scene.id)
        resetUi()
    }

    /**
     * Colors are applied now and applied again when the deferred refreshUi block runs.
     */
    override fun onStarted(startAt: DateTime, initialProgress: Int) {
        refreshUi(true)
        updateColors()
    }

    /**
     * Runs only once the activity is resumed. Auto-hide starts only from the idle state, so a
     * running fade is not restarted on every tick.
     */
    override fun onProgress(time: String, totalProgress: Float, elapsed: Int) {
        lifecycleScope.launchWhenResumed {
            mBinding.countdownView.text = time
            if (viewState == stateIdle) {
                animateControlsAutoHide(true)
            }
        }
    }

    override fun onPaused(time: String, totalProgress: Float, elapsed: Int) {
    }

    /**
     * Focus mode 0 asks the user to commit or drop, and mode 1 only resets the time text. Other
     * values are ignored.
     */
    override fun onFinished(startAt: DateTime, endAt: DateTime, duration: Duration, focusMode: Int) {
        LogUtils.d("onEnd:$focusMode")
        when (focusMode) {
            0 -> {
                finishDialog.show()
            }

            1 -> {
                updateTimeText()
            }
        }
    }

    /**
     * Landscape locks the screen to sensor landscape and enlarges the countdown to 120 sp.
     * Otherwise the orientation is released and the countdown goes back to 80 sp.
     */
    override fun onRotationChanged(oldOrientation: Int, orientation: Float) {
        // Change the orientation of the screen
        if (orientationListener?.isLandscape == true) {
            // Change to landscape
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            mBinding.countdownView.textSize = 120f
        } else {
            // Change to portrait
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            mBinding.countdownView.textSize = 80f
        }
    }

    /**
     * With true, each control gets fadeOut(3000L), and the state becomes hidden when the title's
     * fade ends. With false, the controls are hidden at once.
     */
    private fun animateControlsAutoHide(flag: Boolean = true) {
        if (flag) {
            viewState = stateShown
            mBinding.tvTitle.fadeOut(3000L, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewState = stateHidden
                }
            })
            mBinding.btnPauseOrPlay.fadeOut(3000L)
            mBinding.btnStop.fadeOut(3000L)
            mBinding.ivClose.fadeOut(3000L)
            mBinding.icOverlap.fadeOut(3000L)
            controlWords.forEach { it.fadeOut(3000L) }
        } else {
            viewState = stateHidden
            animatedViews.forEach {
                it.animate().cancel()
                it.setGone()
            }
        }
    }

    /**
     * The controls come back only during a task and only once they have fully faded out, so taps
     * during a fade are ignored.
     */
    private fun onContainerClick(it: View) {
        if (ClockWork.getInstance().isStarted() && viewState == stateHidden) {
            animateControlsVisibility(true)
        }
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    /**
     * Turns on the overlap for the current scene.
     */
    private fun onOverlapClick(it: View) {
        // show overlap
        PomodoroOverlap.getOrCreate().enable(scene)
    }

    /**
     * Mode 0 shows 00:00 while hovering on commit. Otherwise it shows the new-pomodoro length from
     * settings, converted to a Period with only hours, minutes and seconds and printed by
     * ClockWork.formatter(). Every other mode shows 00:00.
     */
    private fun updateTimeText() {
        if (viewModel.getClockWork().getFocusMode() == 0) {
            if (viewModel.getClockWork().isCommitHover()) {
                mBinding.countdownView.text = "00:00"
            } else {
                mBinding.countdownView.text =
                    ClockWork.formatter().print(
                        viewModel.getSettings().newPomo().toPeriod(PeriodType.time().withMillisRemoved())
                    )
            }
        } else {
            mBinding.countdownView.text =
                "00:00"
        }
    }

    /**
     * The background takes bgColor; the countdown, the title and the three icons take fgColor.
     */
    private fun applyColors(bgColor: Int, fgColor: Int) {
        mBinding.root.animateBackgroundColor(toColor = bgColor)
        mBinding.countdownView.animateTextColor(toColor = fgColor)
        mBinding.ivArrow.animateTintColor(toColor = fgColor)
        mBinding.ivClose.animateTintColor(toColor = fgColor)
        mBinding.icOverlap.animateTintColor(toColor = fgColor)
        mBinding.tvTitle.animateTextColor(toColor = fgColor)
    }

    /**
     * Reuses any listener that already exists, points its callback here and enables it; onDestroy
     * disables it.
     */
    private fun initOrientationListener() {
        // Listens to the orientation change
        if (orientationListener == null) {
            orientationListener = RotationListener(this)
        }
        orientationListener!!.callback = this
        orientationListener!!.enable()
    }

    /**
     * A running clock's positive sceneId wins over the intent. For example, with the clock started
     * on scene 7 and an intent carrying 3, scene 7 is shown. With no clock and no extra, the id is
     * -1, so the activity finishes and true is returned.
     */
    private fun handleIntentScene(): Boolean {
        val sceneId = if (viewModel.getClockWork().isStarted() && viewModel.getClockWork().sceneId > 0L) {
            viewModel.getClockWork().sceneId
        } else {
            intent?.getLongExtra("id", -1L) ?: -1L
        }
        LogUtils.i("handleNewIntent: sceneId: $sceneId")
        if (sceneId < 0L) {
            finish()
            return true
        }
        scene = PomodoroSceneRepository.get(sceneId)!!
        viewModel.selectScene(scene)
        return false
    }

    /**
     * handleIntentScene runs before any observer or listener is set up, so a finishing activity
     * returns early with none of them attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This activity is used to show a clock for a task
        // User can stop the clock by clicking the stop button
        mBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_focus_detail
            )
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        // Sets the window to be extended into the cutout area
        window.attributes = window.attributes.also {
            it.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        initOrientationListener()
        if (handleIntentScene()) {
            return
        }
        // Each scene value from the view model rebinds every handler with that scene.
        viewModel.getSceneData().observe(this) { bindClickListeners(it) }
        mBinding.root.setOnClickListener { onContainerClick(it) }
        mBinding.ivClose.setOnClickListener { onCloseClick(it) }
        mBinding.icOverlap.setOnClickListener { onOverlapClick(it) }
        animatedViews.add(mBinding.tvTitle)
        animatedViews.add(mBinding.ivClose)
        animatedViews.add(mBinding.icOverlap)
        animatedViews.add(mBinding.btnPauseOrPlay)
        animatedViews.add(mBinding.btnStop)
        // This is the first read of the lazy controlWords, which is only possible now that
        // mBinding is set.
        animatedViews.addAll(controlWords)
        // When the clock reports that property with a positive sceneId, the scene is reloaded from
        // the repository and pushed to the view model.
        viewModel.getClockWork().addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // 59 is the id of a generated data binding property
                if (propertyId == 59 && viewModel.getClockWork().sceneId > 0L) {
                    scene = PomodoroSceneRepository.get(
                        viewModel.getClockWork().sceneId
                    )!!
                    viewModel.selectScene(scene)
                }
            }
        }.also { sceneIdCallback = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the lazy finish dialog so it doesn't outlive the activity.
        finishDialog.dismiss()
        // Both were taken in onCreate: the sensor and the shared clock's callback hold this activity.
        orientationListener?.disable()
        sceneIdCallback?.let { viewModel.getClockWork().removeOnPropertyChangedCallback(it) }
        LogUtils.d("onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so that handleIntentScene reads the new extras; its return
        // value is not used here.
        setIntent(intent)
        handleIntentScene()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        LogUtils.d("onSaveInstanceState")
    }

    /**
     * The listener added here is paired with removal in onStop, so clock events only arrive while
     * the activity is visible. A clock that is still hovering on commit brings the finish dialog
     * back unless it is already showing.
     */
    override fun onStart() {
        super.onStart()
        // Add a listener to get clock events
        viewModel.getClockWork().addListener(this)
        // Check if the clock is started
        if (viewModel.getClockWork().isStarted()) {
            updateTimeText()
            // Enter the clock page
            refreshUi(true)
        } else {
            resetUi()
        }
        if (viewModel.getClockWork().isCommitHover() && !finishDialog.isShowing) {
            finishDialog.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the listener that onStart added, so a stopped activity receives no clock events.
        viewModel.getClockWork().removeListener(this)
    }
}
