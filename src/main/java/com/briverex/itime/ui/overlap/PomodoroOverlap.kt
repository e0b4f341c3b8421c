/*
 * Shows the Pomodoro floating window with EasyFloat, as one shared instance from getOrCreate. The
 * window binds its layout to its own OverlapPomodoroViewModel and adds that view model as a
 * ClockWork listener. The enabled flag and scene id are kept in preferences, and show reads them
 * first. hide clears the flag, dismisses the window and drops the instance, so the next
 * getOrCreate builds a new overlay with a new view model.
 */
package com.briverex.itime.ui.overlap

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.get
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.OverlapTimeUsageViewBinding
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.ui.focus.ClockWork
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern

/**
 * 番茄钟悬浮窗
 */
class PomodoroOverlap : BaseOverlap() {
    /** 实际渲染在屏幕布局中的View */
    private var binding: OverlapTimeUsageViewBinding? = null
    val context: Context by lazy { Utils.getApp() }
    private val viewModel by lazy { OverlapPomodoroViewModel() }
    /**
     * Stored in preferences; show does nothing while it is below 1, such as the default -1.
     */
    var sceneId: Long by SerializedPrefDelegate(
        "aeph7iGhi2ko3",
        -1L
    )
    private var isEnable: Boolean by SerializedPrefDelegate(
        "aeph7iGhi2ko4",
        false
    )
    var scene: PomodoroScene = PomodoroScene()
        private set

    fun showScene(scene: PomodoroScene) {
        val cw = ClockWork.getInstance()
        // While the clock ticks, the scene being timed replaces the one passed in, so the overlay
        // cannot show a scene other than the one counting down.
        this.scene = if (cw.isTicking()) {
            PomodoroSceneRepository.get(cw.sceneId)!!
        } else {
            scene
        }
        viewModel.setScene(this.scene)
        sceneId = this.scene.id
        LogUtils.d("Current overlap event: ${this.scene.name}")
    }

    override fun dismiss() {
        super.dismiss()
        clearInstance()
    }

    override val overlayName: String
        get() = "overlap_time_usage"


    /**
     * The base show runs first. The window is then built only when the scene id is valid, the
     * overlay is enabled and the scene still exists.
     */
    override fun show() {
        super.show()
        if (sceneId < 1) return
        if (!isEnable) return
        if (!PomodoroSceneRepository.exists(sceneId)) return
        ClockWork.getInstance().addListener(viewModel)
        val scene = PomodoroSceneRepository.get(sceneId)
        viewModel.setScene(scene!!)
        EasyFloat.with(Utils.getApp())
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(resultOrientation)
            .setGravity(Gravity.START or Gravity.CENTER_VERTICAL, 0, 0)
            .setTag("overlap_time_usage")
            .setLayout(R.layout.overlap_time_usage_view) {
                // The layout arrives wrapped in a FrameLayout, and its first child is the inflated
                // overlay view that gets bound.
                val binding = OverlapTimeUsageViewBinding.bind((it as FrameLayout)[0])
                this.binding = binding
                binding.viewModel = viewModel
                // The overlay is the lifecycle owner, so the binding's LiveData observers follow
                // the overlay's lifecycle.
                binding.lifecycleOwner = this
            }
            .registerCallback {
                drag { _, _ -> }
                // Ending a drag turns the running flag back on and cancels the pending timer.
                dragEnd {
                    viewModel.setRunning(true)
                }
            }
            .show()
    }

    /**
     * The flag and scene id are written before show because show's checks read them.
     */
    fun enable(scene: PomodoroScene) {
        isEnable = true
        viewModel.setScene(scene)
        this.sceneId = scene.id
        show()
    }

    /**
     * Clearing the stored flag keeps a later show from reopening the window until enable is called
     * again.
     */
    fun hide() {
        isEnable = false
        dismiss()
    }
    
    companion object {
        private var instance: PomodoroOverlap? = null

        fun clearInstance() {
            instance = null
        }

        fun getOrCreate(): PomodoroOverlap {
            if (instance == null) {
                instance = PomodoroOverlap()
            }
            return instance!!
        }
    }
}
