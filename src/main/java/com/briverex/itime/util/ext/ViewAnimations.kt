/*
 * Extension helpers that animate a view's colours, rotation and visibility. The colour helpers run
 * a ValueAnimator with an ArgbEvaluator from a start colour (given, or read from the view) to a
 * target, writing each frame's value back into the view. The fade helpers use the view's property
 * animator for a fixed one-second alpha change.
 */
package com.briverex.itime.util.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

fun View.animateBackgroundColor(fromColor: Int? = null, toColor: Int, duration: Long = 1000) {
    // ArgbEvaluator interpolates each ARGB channel separately, giving smoother colour blends than
    // interpolating the packed integer.
    ValueAnimator.ofObject(
            ArgbEvaluator(),
            fromColor ?: getBackgroundColor(),
            toColor
    ).apply {
        this.duration = duration
        addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
        start()
    }
}

fun TextView.animateTextColor(fromColor: Int? = null, toColor: Int, duration: Long = 1000) {
    ValueAnimator.ofObject(
            ArgbEvaluator(),
            fromColor ?: currentTextColor,
            toColor
    ).apply {
        this.duration = duration
        addUpdateListener { setTextColor(it.animatedValue as Int) }
        start()
    }
}

fun ImageView.animateTintColor(fromColor: Int? = null, toColor: Int, duration: Long = 1000) {
    ValueAnimator.ofObject(
            ArgbEvaluator(),
            fromColor ?: imageTintList?.defaultColor ?: -1,
            toColor
    ).apply {
        this.duration = duration
        addUpdateListener { imageTintList = ColorStateList.valueOf(it.animatedValue as Int) }
        start()
    }
}

fun View.animateRotation(rotation: Float) {
    // Rotation is absolute rather than added to the current angle, and no duration is set, so the
    // animator's default applies.
    animate().rotation(rotation)
            .setInterpolator(DecelerateInterpolator())
}

fun View.fadeIn(aniDelay: Long = 0, listener: AnimatorListenerAdapter? = null) {
    show()
    alpha = 0f
    animate().setStartDelay(aniDelay).alpha(1f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Only the end callback is forwarded; the caller's start, cancel and repeat callbacks
            // are never called.
            listener?.onAnimationEnd(animation)
            alpha = 1f
        }
    })
}

fun View.fadeOut(aniDelay: Long = 0, listener: AnimatorListenerAdapter? = null) {
    show()
    // Resetting alpha first makes the fade always cover the full range, whatever the view's
    // previous alpha.
    alpha = 1f
    animate().setStartDelay(aniDelay).alpha(0f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            listener?.onAnimationEnd(animation)
            setGone()
        }
    })
}
