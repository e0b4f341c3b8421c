/*
 * A LinearLayout showing a two-digit value that cycles between 0 and 99, next to a unit label. The
 * loop runs by posting the view itself as a Runnable on a main-looper Handler. Each run steps
 * mills by speed, wraps it in the chosen direction, shows it and reposts after 10 ms. onResume,
 * restartCountdown and onAttachedToWindow start the loop; onPause and a tick that finds the view
 * detached stop it. setVisibility routes to onResume or onPause, so showing the view starts
 * counting and hiding it stops. Layout setup follows the same pattern as CountdownItem, with
 * attributes passed through setters that keep fields and child views in sync.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.briverex.itime.R
import com.briverex.itime.util.ext.dpToPx

/**
 * 倒计时的毫秒组件
 */
class CountdownMillsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Runnable, LifecycleAware {

    /**
     * 是否倒数,否则正数
     */
    private var countdown: Boolean = true

    /**
     * 数字间隔
     */
    private val speed: Float = 1.4f

    /**
     * 倒计时数值与单位的颜色
     */
    private var textColor = Color.BLACK

    /**
     * 倒计时数值
     */
    private lateinit var valueTextView: FontTextView

    /**
     * 倒计时数值的文字大小
     */
    private var valueTextSize: Float = 24f

    /**
     * 单位的文字大小
     */
    private var unitTextSize: Float = 14f

    /**
     * 倒计时单位文字显示区域
     */
    private lateinit var unitTextView: TextView

    /**
     * 数值与文字之间的间距
     */
    private var unitMargin: Int = 0

    /**
     * Ticks and text updates run on the main thread. Every post is preceded by
     * removeCallbacks(this), which keeps at most one tick pending.
     */
    private val handler = Handler(context.mainLooper)

    /**
     * Holds a fractional value kept in 0 to 99 by run; only its integer part is displayed.
     */
    private var mills = 0f

    /**
     * Set when a tick finds the view detached, so the loop starts again on the next attach.
     */
    private var stoppedOnDetach = false

    /**
     * Placed after the fields for the same reason as in CountdownItem: their defaults must be set
     * before initViews applies attributes.
     */
    init {
        initViews(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownMillsItem, defStyleAttr, defStyleRes)
        val defaultColor = ContextCompat.getColor(context,R.color.black_space_shuttle)

        valueTextView = FontTextView(context)
        valueTextView.gravity = Gravity.CENTER
        unitTextView = TextView(context)
        unitTextView.gravity = Gravity.CENTER
        // Placeholder text shown until the first tick replaces it with two digits.
        valueTextView.text = "000"

        if (this.orientation == VERTICAL) {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            gravity = Gravity.BOTTOM
        }
        addView(valueTextView)
        addView(unitTextView)

        setUnitMargin(ta.getDimensionPixelSize(0, 0))
        setTextColor(ta.getColor(1, defaultColor))
        // Here index 3 is the value size and 2 the unit size, matching this view's own styleable.
        setValueTextSize(ta.getDimension(3, 24f))
        setUnitTextSize(ta.getDimension(2, 14f))
        unitTextView.text = context.getString(R.string.ms)

        ta.recycle()
    }

    /**
     * 测量文字宽度
     */
    fun measureValueText(text: String): Float {
        return valueTextView.paint.measureText(text)
    }

    /**
     * Pins the value view to the width of "99" plus 12 dp, so the label does not shift as the
     * digits change. The layout params exist because addView has already run.
     */
    fun adjustValueWidth() {
        val width = valueTextView.paint.measureText("99")
        val newWidth = width + 12.dpToPx()
        val lp = valueTextView.layoutParams
        lp.width = newWidth.toInt()
        valueTextView.layoutParams = lp
    }

    fun getCountdown(): Boolean {
        return countdown
    }

    fun getMills(): Float {
        return mills
    }

    /**
     * Returns the step added or subtracted on each tick.
     */
    fun getNum(): Float {
        return speed
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getUnitMargin() = unitMargin

    fun getUnitTextSize() = unitTextSize

    fun getValueTextSize() = valueTextSize

    /**
     * Clearing the flag ensures that an explicitly paused view is not restarted by the next
     * attach.
     */
    override fun onPause() {
        stoppedOnDetach = false
        handler.removeCallbacks(this)
    }

    /**
     * Removing before posting makes a repeated resume restart the loop instead of doubling it.
     */
    override fun onResume() {
        handler.removeCallbacks(this)
        handler.post(this)
        adjustValueWidth()
    }

    /**
     * 每10毫秒更新一次显示的数值
     */
    override fun run() {
        // A detached tick does not repost and records that it stopped; onAttachedToWindow uses the
        // flag to resume.
        if (!isAttachedToWindow) {
            stoppedOnDetach = true
            return
        }
        // Example: counting down from 0.6 gives -0.8, which wraps to 99. Counting up from 98.6
        // gives 100.0, which wraps to 0. One pass takes about 71 ticks, at least 0.71 s.
        if (countdown) {
            mills -= speed
            if (mills < 0) {
                mills = 99f
            }
        } else {
            mills += speed
            if (mills > 99f) {
                mills = 0f
            }
        }
        // Pads single digits and truncates: 7.3 shows "07", 45.9 shows "45".
        val millsText = if (mills < 10) {
                "0${mills.toInt()}"
        } else {
            mills.toInt().toString()
        }
        setText(millsText)
        handler.postDelayed(this, 10L)
    }

    /**
     * Resets the starting point for the current direction and restarts the loop. setCountdown
     * alone neither resets mills nor restarts.
     */
    fun restartCountdown() {
        mills = if (countdown) {
            99f
        } else {
            0f
        }
        handler.removeCallbacks(this)
        handler.post(this)
    }

    fun setCountdown(countdown: Boolean) {
        this.countdown = countdown
    }

    /**
     * Only stores the value; the next tick steps from it.
     */
    fun setMills(mills: Float) {
        this.mills = mills
    }

    override fun setOrientation(orientation: Int) {
        if (orientation == VERTICAL) {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            gravity = Gravity.BOTTOM
        }
        super.setOrientation(orientation)
    }

    fun setText(text: CharSequence) {
        valueTextView.text = text
    }

    fun setTextColor(color: Int) {
        textColor = color
        unitTextView.setTextColor(textColor)
        valueTextView.setTextColor(textColor)
    }

    fun setUnitMargin(len: Int) {
        unitMargin = len
        if (orientation == VERTICAL) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = unitMargin
            unitTextView.layoutParams = params
        } else {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.leftMargin = unitMargin
            unitTextView.layoutParams = params
        }
    }

    fun setUnitTextSize(value: Float) {
        unitTextSize = value
        unitTextView.textSize = unitTextSize
    }

    fun setValueTextSize(value: Float) {
        valueTextSize = value
        valueTextView.textSize = valueTextSize
    }

    /**
     * Any value other than VISIBLE, such as INVISIBLE or GONE, pauses the loop before the
     * visibility is applied.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            onResume()
        } else {
            onPause()
        }
        super.setVisibility(visibility)
    }

    /**
     * Restarts only when a tick stopped itself on detach; a loop stopped through onPause stays
     * stopped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (stoppedOnDetach) {
            stoppedOnDetach = false
            handler.removeCallbacks(this)
            handler.post(this)
        }
    }

}
