/*
 * Shows a floating countdown for one moment and lets taps change what it shows. One instance lives
 * in the companion object. On creation it restores the last shown moment id, and each assignment
 * to moment feeds the view model and saves that id. show() builds the floating window, and its
 * layout callback runs bindView to wire the binding, lifecycle and touch area. A confirmed single
 * tap cycles to the next overlapping moment, and a double tap opens the settings overlay.
 */
package com.briverex.itime.ui.overlap

import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.get

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.OverlapCountdownViewBinding
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.sortMoments
import app.moment.MomentRepository

class CountdownOverlap() : BaseOverlap(),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * Lazy, so it is built on the first touch; this object receives both the plain and the
     * double-tap callbacks.
     */
    protected val gestureDetector by lazy {
        GestureDetectorCompat(Utils.getApp(), this).apply {
            setOnDoubleTapListener(this@CountdownOverlap)
        }
    }

    private val viewModel by lazy { OverlapCountdownViewModel() }
    private var binding: OverlapCountdownViewBinding? = null

    /**
     * The setter keeps the view model and the saved id in step with the shown moment.
     */
    var moment: Moment = Moment()
        set(value) {
            field = value
            viewModel.setMoment(value)
            LogUtils.d("Current overlap event: ${value.name}")
            showingMomentId = value.id
        }

    private var showingMomentId: Long by SerializedPrefDelegate("aeph7iGhi2ko2", -1L)

    /**
     * With no stored id, any active moment is picked when one exists. An id that no longer names
     * an active moment falls back to an empty Moment. Otherwise the stored moment is reloaded.
     */
    init {
        moment =
            if (showingMomentId == -1L && MomentRepository.countActive() > 0) {
                MomentRepository.findAnyActive()!!
            } else if (!MomentRepository.existsActiveById(showingMomentId)) {
                Moment()
            } else {
                MomentRepository.findById(showingMomentId)!!
            }
    }

    override val overlayName: String
        get() = "overlap"

    override fun dismiss() {
        // Dropping the instance means a later obtainInstance() builds a new overlay that restores
        // from the saved id.
        super.dismiss()
        clearInstance()
    }

    override fun show() {
        super.show()
        EasyFloat.with(Utils.getApp())
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(resultOrientation)
            .setDragEnable(false)
            .setGravity(Gravity.START or Gravity.CENTER_VERTICAL, 0, 0)
            .setTag("overlap")
            .setLayout(R.layout.overlap_countdown_view) { view ->
                bindView(view)
            }
            .registerCallback {
                // The countdown stops ticking during a drag and resumes when the drag ends.
                drag { _: View, _: MotionEvent ->
                    this@CountdownOverlap.binding?.countdownView?.onPause()
                }
                dragEnd {
                    this@CountdownOverlap.binding?.countdownView?.onResume()
                }
            }
            .show()
    }

    override fun onShowPress(event: MotionEvent) {

    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return true
    }

    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onFling(event: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onScroll(event: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onLongPress(event: MotionEvent) {
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        LogUtils.d("onSingleTapConfirmed")
        val momentList = MomentRepository.findOverlapping().toMutableList()
        val momentId = OverlapWindowHelper.getOverlapEventId()
        if (momentList.isNotEmpty()) {
            // Sorting first fixes the cycling order. With three moments and the current one at
            // index 2, index becomes 3 and wraps to 0. If the current id is absent, indexOfFirst
            // gives -1, so index 0 is shown.
            momentList.sortMoments()
            // Show the moment after the current one, wrapping around to the first
            var index = (momentList.indexOfFirst { it.id == momentId } + 1)
            index = if (index >= momentList.size) 0 else index
            OverlapWindowHelper.updateOverlay(momentList[index])
        }
        return true
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        LogUtils.d("onDoubleTapEvent")
        // Double-tap events arrive for the down, move and up of the second tap; acting only on up
        // opens settings once per double tap.
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        SettingsOverlap.getInstance().show()
        return true
    }

    companion object {
        private var instance: CountdownOverlap? = null

        fun clearInstance() {
            instance = null
        }

        @Synchronized
        fun obtainInstance(): CountdownOverlap {
            if (instance == null) {
                instance = CountdownOverlap()
            }
            return instance!!
        }
    }

    private fun bindView(view: View) {
        // The floating layout holds the bound view as its first child, so the binding is made from
        // child 0.
        binding = OverlapCountdownViewBinding.bind((view as FrameLayout)[0])
        // If no moment is found, the early return leaves the binding, lifecycle observer and touch
        // area unwired.
        if (viewModel.moment.value == null) {
            viewModel.setMoment(OverlapWindowHelper.findOverlapMoment() ?: return)
        }
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this@CountdownOverlap
        lifecycle.addObserver(binding!!.countdownView)
        binding!!.countdownView.setItemOrientation(0)
        binding!!.countdownView.setItemTextSizes(12f, 10f)
        binding!!.countdownView.setPadding(0)
        binding!!.countdownView.setItemMargins(0, 0, dpToPx(2), 0)
        binding!!.countdownView.onResume()
        // Returning true consumes every touch, so the whole sequence reaches the gesture detector.
        binding!!.touchArea.setOnTouchListener { _: View, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

}
