/*
 * Shows a bottom sheet for picking one of four moment types. Each type button passes its
 * MomentType to the listener without closing the sheet; only the close button dismisses it. Each
 * show() runs a looping text animation on the countdown label. It also makes the five buttons
 * spring up from below, 50 ms apart. A coroutine plays the four vector images in shuffled order,
 * 1.5 s apart. onStop cancels the springs and the coroutine scope, and the next show() builds
 * fresh springs and a new MainScope.
 */
package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.databinding.DialogMomentTypeBinding
import com.briverex.itime.util.resumeAnimatedVector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChooseMomentTypeDialog(
  val activity: Activity,
  var listener: MomentTypeListener? = null
) :
  BottomSheetDialog(activity, R.style.TransparentBottomSheetDialog) {
  val binding: DialogMomentTypeBinding =
    DialogMomentTypeBinding.inflate(LayoutInflater.from(activity))
  /**
   * Null until the first show(). A new MainScope is created on every show() and cancelled in
   * onStop.
   */
  private var job: CoroutineScope? = null
  /**
   * Position matters: views[i] is paired with springs[i] and starts i × 50 ms after show().
   */
  private val views = arrayListOf<View>()
  private val springs = arrayListOf<SpringAnimation>()
  private val imageViews = mutableListOf<ImageView>()

  init {
    setContentView(binding.root)
    binding.btnClose.setOnClickListener { onCloseClicked(it) }
    binding.btnCountdown.setOnClickListener { onCountdownClicked(it) }
    binding.btnBirthday.setOnClickListener { onBirthdayClicked(it) }
    binding.btnAnniversary.setOnClickListener { onAnniversaryClicked(it) }
    binding.btnTimeProgress.setOnClickListener { onTimeProgressClicked(it) }

    views.add(binding.btnCountdown)
    views.add(binding.btnBirthday)
    views.add(binding.btnAnniversary)
    views.add(binding.btnTimeProgress)
    views.add(binding.btnClose)

    imageViews.add(binding.imgCake)
    imageViews.add(binding.imgAnniversary)
    imageViews.add(binding.imgCountdown)
    imageViews.add(binding.imgTimeProgress)
  }

  private fun onCloseClicked(v: View?) {
    dismiss()
  }

  private fun onCountdownClicked(v: View?) {
    // Selecting a type leaves the sheet open, so closing it after a choice is up to the listener.
    listener?.onMomentTypeSelected(MomentType.COUNTDOWN)
  }

  private fun onBirthdayClicked(v: View?) {
    listener?.onMomentTypeSelected(MomentType.BIRTHDAY)
  }

  private fun onAnniversaryClicked(v: View?) {
    listener?.onMomentTypeSelected(MomentType.ANNIVERSARY)
  }

  private fun onTimeProgressClicked(v: View?) {
    listener?.onMomentTypeSelected(MomentType.TIME_PROGRESS)
  }

  private fun cancelAnimations() {
    springs.forEach { it.cancel() }
  }

  private fun startEntranceAnimations() {
    binding.tvCountdown.animateLoopText(
      1000L,
      listOf(
        context.getString(R.string.countdown),
        context.getString(R.string.counting)
      )
    )
    val from = SizeUtils.dp2px(80F)
    // Cleared so that repeated shows do not pile up springs and the indexes line up with views
    // again.
    springs.clear()
    views.forEach { view ->
      view.translationY = from.toFloat()
      val spring = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0F)
      spring.spring?.stiffness = SpringForce.STIFFNESS_LOW
      spring.spring?.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
      spring.setStartVelocity(20F)
      springs.add(spring)
    }

    // Start the springs one after another, 50 ms apart.
    views.forEachIndexed { index, _ ->
      binding.root.postDelayed({
        // The spring is looked up by index when the runnable fires. For example, the close button
        // at index 4 starts 200 ms after show().
        springs[index].start()
      }, index * 50L)
    }
  }

  override fun onStop() {
    super.onStop()
    LogUtils.d("onStop")
    cancelAnimations()
    // Cancelling the scope stops the image loop even while it is suspended in delay.
    job?.cancel()
  }

  override fun show() {
    super.show()
    startEntranceAnimations()
    job = MainScope()
    // The list is shuffled in place, so each show() begins from the previous show's order.
    imageViews.shuffle()
    job?.launch {
      imageViews.forEach {
        it.resumeAnimatedVector()
        // delay suspends on the main thread without blocking it, so each image starts 1500 ms
        // after the one before.
        delay(1500)
      }
    }
  }

  fun interface MomentTypeListener {
    fun onMomentTypeSelected(type: MomentType)
  }
}
