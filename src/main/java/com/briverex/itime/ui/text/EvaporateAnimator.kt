/*
 * Animates a text change for an HTextView. animateText swaps the text and runs a 400 ms animator
 * from 0 to 1. Each update stores the progress and invalidates the view, and onDraw then paints
 * the old and new text, offset and faded by that progress. init must run first, since it sets the
 * view and hooks up the update and end listeners.
 */
package com.briverex.itime.ui.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.util.AttributeSet
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView

/**
 * Draws the text of an [EvaporateTextView]: on a change the old text rises and fades out while the
 * new text rises into place and fades in.
 */
class EvaporateAnimator {
    private lateinit var view: HTextView
    private var oldText: CharSequence = ""
    private var text: CharSequence = ""
    /**
     * Starts at 1, so before any change onDraw draws only the current text, fully opaque on its
     * baseline.
     */
    private var progress = 1f
    private var listener: AnimationListener? = null
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply { duration = 400 }

    fun init(view: HTextView, attrs: AttributeSet?, defStyle: Int) {
        this.view = view
        text = view.text ?: ""
        animator.addUpdateListener { setProgress(it.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onAnimationEnd(view)
            }
        })
    }

    fun animateText(text: CharSequence) {
        oldText = this.text
        this.text = text
        view.text = text
        // Cancelling a running animation also delivers onAnimationEnd to the listener. Progress is
        // then reset to 0, so the first frame shows the old text in full and the new text
        // invisible.
        animator.cancel()
        progress = 0f
        animator.start()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        view.invalidate()
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }

    fun onDraw(canvas: Canvas) {
        val paint = view.paint
        paint.color = view.currentTextColor
        val baseline = view.baseline.toFloat()
        val x = view.paddingLeft.toFloat()
        val rise = view.textSize * 0.5f
        // Read after the color is set, so this is the text color's own alpha. It is restored at
        // the end, so the paint is left as it was.
        val alpha = paint.alpha
        if (progress < 1f && oldText.isNotEmpty()) {
            paint.alpha = ((1 - progress) * alpha).toInt()
            // With textSize 40 and progress 0.5, rise is 20, so the old text draws 10px above the
            // baseline at half alpha and the new text 10px below it at half alpha.
            canvas.drawText(oldText, 0, oldText.length, x, baseline - rise * progress, paint)
        }
        paint.alpha = (progress * alpha).toInt()
        canvas.drawText(text, 0, text.length, x, baseline + rise * (1 - progress), paint)
        paint.alpha = alpha
    }
}
