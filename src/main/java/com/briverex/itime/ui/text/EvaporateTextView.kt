/*
 * Draws single-line text through an EvaporateAnimator, which receives the view's animateText,
 * onDraw, listener and progress calls. While attached, the view listens to FontManager and takes
 * up each new typeface. A timed sequence of texts runs as one coroutine on the main thread, and
 * starting another sequence or detaching cancels it.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView
import com.briverex.itime.util.FontManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EvaporateTextView @JvmOverloads constructor(
        context: Context?,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HTextView(context, attributeSet, defStyleAttr), FontManager.TypefaceListener {

    private var animator: EvaporateAnimator? = null
    /**
     * Holds the running sequence; each new sequence cancels it first, so two sequences never drive
     * the animator at once.
     */
    private var animationJob: Job? = null
    /**
     * Main-thread scope, so the launched coroutines call the animator on the UI thread; only the
     * single jobs are cancelled, not the scope.
     */
    private val scope = MainScope()

    init {
        initView(attributeSet, defStyleAttr)
    }

    private fun initView(attributeSet: AttributeSet?, defStyleAttr: Int) {
        animator = EvaporateAnimator()
        animator!!.init(this, attributeSet, defStyleAttr)
        // A single line with a trailing ellipsis when the text is wider than the view.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // Starts with the font FontManager currently holds; later changes arrive through
        // onTypefaceChanged once attached.
        setTypeface(FontManager.getInstance().currentTypeface)
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        setTypeface(typeface)
    }

    override fun animateText(text: CharSequence) {
        animator!!.animateText(text)
    }

    // Cycles through the texts until the job is cancelled
    fun animateLoopText(duration: Long, text: List<CharSequence>) {
        animationJob?.cancel()
        animationJob = scope.launch {
            // Ends at once for an empty list; otherwise only a later call or detaching from the window cancels it.
            while (text.isNotEmpty()) {
                for (str in text) {
                    animator!!.animateText(str)
                    delay(duration)
                }
            }
        }
    }

    /**
     * Plays each text once and waits duration milliseconds after each; three texts at 1000 take
     * about 3 seconds, and the last text stays shown.
     */
    fun animateText(duration: Long, text: List<CharSequence>) {
        animationJob?.cancel()
        animationJob = scope.launch {
            for (str in text) {
                animator!!.animateText(str)
                delay(duration)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FontManager.getInstance().removeListener(this)
        // Stops any running sequence so it no longer drives a view that has left the window.
        animationJob?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing is left wholly to the animator; the superclass onDraw is not called.
        animator!!.onDraw(canvas)
    }

    override fun setAnimationListener(listener: AnimationListener) {
        animator!!.setAnimationListener(listener)
    }

    override fun setProgress(progress: Float) {
        animator!!.setProgress(progress)
    }
}
