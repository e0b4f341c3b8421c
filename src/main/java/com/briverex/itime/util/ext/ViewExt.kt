/*
 * View and Lottie helpers for visibility, width and background color, plus a one-time breathing
 * guide. The guide's shown state is read and cleared through SerializedPrefDelegate under a key
 * supplied by the caller.
 */
package com.briverex.itime.util.ext

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate

fun View.getBackgroundColor(): Int {
    // A missing background, or any background that is not a plain ColorDrawable, reports black.
    return if (background != null && background is ColorDrawable)
        (background as ColorDrawable).color
    else
        Color.BLACK
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setBreatheGuideClick(key: String, listener: View.OnClickListener) {
    // Reads the flag for key, defaulting to true. While the flag is true the view pulses, and the
    // first click clears it, stops the pulse and then forwards to listener.
    var showGuide by SerializedPrefDelegate(key, true)
    if (showGuide) {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.breathing_light))
        setOnClickListener {
            showGuide = false
            clearAnimation()
            listener.onClick(it)
        }
    } else {
        setOnClickListener(listener)
    }
}

/**
 * Same flow as the View version, but the Lottie animation loops until the first click cancels it.
 */
fun LottieAnimationView.setBreatheGuideClick(key: String, listener: View.OnClickListener) {
    var showGuide by SerializedPrefDelegate(key, true)
    if (showGuide) {
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
        setOnClickListener {
            showGuide = false
            cancelAnimation()
            listener.onClick(it)
        }
    } else {
        setOnClickListener(listener)
    }
}

fun View.setWidth(width: Int) {
    // Reassigning layoutParams makes the view request a new layout. A view that has no layout
    // params yet fails here with a null pointer.
    layoutParams = layoutParams.apply {
        this.width = width
    }
}

fun LottieAnimationView.playIfIdle() {
    if (!isAnimating) {
        playAnimation()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
