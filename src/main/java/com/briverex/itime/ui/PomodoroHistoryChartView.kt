/*
 * A custom View that plots a day's pomodoro sessions as bars on a 24-hour strip, with a
 * current-time indicator and a title for the selected session. setData turns each history into a
 * rectangle by scaling its start second and duration against the measured width, then turns on
 * auto-play, which posts this Runnable to step the selection every three seconds while attached.
 * Touches select the bar under the finger and pause auto-play; it resumes when a touch hits no
 * bar. The selection setter builds the title text and requests a redraw, and onDraw reads the
 * rectangles, selection and animated progress on each frame.
 */
package com.briverex.itime.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.briverex.itime.bean.PomodoroHistory
import org.joda.time.LocalTime

class PomodoroHistoryChartView : View, Runnable {
    /**
     * Pending steps are removed first, so toggling leaves at most one loop queued. While detached,
     * handler is null and nothing is posted; onAttachedToWindow posts it later.
     */
    private var autoPlay = false
        set(value) {
            handler?.removeCallbacks(this)
            if (value) {
                handler?.post(this)
            }
            field = value
        }

    private var barRects = mutableListOf<RectF>()
    private var chartBottom = 0
    private val chartRect = RectF()
    private var chartTop = 0
    private val histories = mutableListOf<PomodoroHistory>()
    private var selectedLabel: String? = null
    /**
     * -1 marks an empty cache; the getters below fill these on first use, which happens in
     * setUpView.
     */
    private var degHeightCache = -1
    private var titleHeightCache = -1

    /**
     * Fraction of the day, from 0 to 1, at which the indicator is drawn; startAnimation drives it.
     */
    private var progress = 0f

    private val secondsPerDay = 24 * 60 * 60f

    /**
     * -1 means no bar is selected, and setting it leaves the previous title text in place. Any
     * other value must index histories; for example, 2 with three entries shows that entry's start
     * as HH:mm followed by its whole minutes.
     */
    private var selectedIndex = -1
        set(value) {
            field = value
            if (value != -1) {
                val history = histories[selectedIndex]
                selectedLabel = "${TimeUtils.getSafeDateFormat("HH:mm").format(history.startTime.toDate())} " +
                        "${history.duration.toStandardMinutes().minutes}分钟"
                postInvalidate()
            }
        }

    constructor(context: Context) : super(context) {
        setUpView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setUpView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setUpView(context)
    }

    private val degHeight: Int
        get() {
            if (degHeightCache != -1) {
                return degHeightCache
            }
            // Text height from ascent to descent, rounded up, plus two pixels; for example, ascent
            // -9.3 and descent 2.4 give ceil(11.7) = 12, so 14.
            degHeightCache =
                (Math.ceil((labelPaint.fontMetrics.descent - labelPaint.fontMetrics.ascent).toDouble())
                    .toInt() + 2)
            return degHeightCache
        }

    private val titleHeight: Int
        get() {
            if (titleHeightCache != -1) {
                return titleHeightCache
            }
            titleHeightCache =
                (Math.ceil((titlePaint.fontMetrics.descent - titlePaint.fontMetrics.ascent).toDouble())
                    .toInt() + 2)
            return titleHeightCache
        }

    private var halfRect = RectF()
    private var leftPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor = Color.parseColor("#FDF9F0")
    private val barColor = Color.parseColor("#F2EEE5")
    private val normalColor = Color.parseColor("#FFCB60")
    private val selectedColor = Color.parseColor("#B18C40")
    private val titleColor = Color.parseColor("#B18C40")
    private val indicatorColor = Color.parseColor("#FF5555")
    private var normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds: Rect? = null
    private var labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val roundRadius = SizeUtils.dp2px(4f)
    private val indicatorWidth = SizeUtils.dp2px(2f)
    private var chartHeight = 0
    private fun measureTextBounds(paint: Paint, text: String, bounds: Rect): Rect {
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    private fun setUpView(context: Context) {
        // The whole strip is filled with barColor and the middle band with backgroundColor.
        backgroundPaint.color = barColor
        leftPaint.color = backgroundColor
        normalPaint.color = normalColor
        selectedPaint.color = selectedColor
        indicatorPaint.color = indicatorColor
        titlePaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = SizeUtils.dp2px(12f).toFloat()
            color = titleColor
            isFakeBoldText = true
        }
        labelPaint.apply {
            textSize = SizeUtils.dp2px(8f).toFloat()
            color = 0xffa88138.toInt()
            isFakeBoldText = true
        }
        chartHeight = SizeUtils.dp2px(30f)
        // The chart starts 4 dp below the title row and is 30 dp tall. Reading titleHeight here
        // fills its cache, which onDraw reads directly.
        chartTop = titleHeight + SizeUtils.dp2px(4f)
        chartBottom = chartTop + chartHeight
        // The width of "24" is measured once, so onDraw can end that label at the view's right
        // edge.
        textBounds = Rect().also { measureTextBounds(labelPaint, "24", it) }
    }

    fun startAnimation() {
        // 计算当前时间占总时间的百分比
        val end = (LocalTime.now().millisOfDay / 1000) / secondsPerDay
        // Animates from the indicator's current position to the current time over one second,
        // slowing near the end; for example, at 12:00, end = 43200 / 86400 = 0.5.
        ValueAnimator().apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            setFloatValues(progress, end)
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * Restarts the step loop that onDetachedFromWindow cancelled, since a post made while detached
     * had no handler.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            handler?.post(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacks(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(
            chartRect, roundRadius.toFloat(), roundRadius.toFloat(), backgroundPaint
        )
        canvas.drawRect(halfRect, leftPaint)
        // All hour labels share a baseline at the bottom edge; the 6 and 18 labels start at the
        // edges of the middle band, at a quarter and three quarters of the width.
        canvas.drawText("0", 0f, measuredHeight.toFloat(), labelPaint)
        canvas.drawText("6", halfRect.left, measuredHeight.toFloat(), labelPaint)
        canvas.drawText("12", measuredWidth / 2f, measuredHeight.toFloat(), labelPaint)
        canvas.drawText("18", halfRect.right, measuredHeight.toFloat(), labelPaint)
        canvas.drawText(
            "24",
            measuredWidth - textBounds!!.width().toFloat(),
            measuredHeight.toFloat(),
            labelPaint
        )
        //绘制标题
        if (selectedLabel != null) {
            val fm = titlePaint.fontMetrics
            // This offset moves the baseline so the glyph box is centred vertically on
            // titleHeightCache / 2, the middle of the title row.
            val y = (fm.bottom - fm.top) / 2 - fm.bottom
            canvas.drawText(
                selectedLabel!!, measuredWidth / 2f, titleHeightCache / 2f + y, titlePaint
            )
        }

        for ((index, rect) in barRects.withIndex()) {
            if (index != selectedIndex) {
                canvas.drawRect(rect, normalPaint)
            } else {
                canvas.drawRect(rect, selectedPaint)
            }
        }

        // The indicator is indicatorWidth wide and reaches indicatorWidth above and below the
        // chart; for example, progress 0.5 on a 1000 px view puts its left edge at x = 500.
        val x = (progress * measuredWidth).toInt()
        canvas.drawRoundRect(
            x.toFloat(),
            chartRect.top - indicatorWidth,
            x + indicatorWidth.toFloat(),
            chartBottom + indicatorWidth.toFloat(),
            indicatorWidth.toFloat(),
            indicatorWidth.toFloat(),
            indicatorPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height is a fixed 37 dp plus one title row and one
        // label row.
        setMeasuredDimension(
            getDefaultSize(
                suggestedMinimumWidth, widthMeasureSpec
            ), SizeUtils.dp2px(32f + 5f) + titleHeight + degHeight
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the strip for the new size; the middle band is half the width, shifted right by
        // a quarter, so it spans 6 to 18 hours. barRects are not recomputed here; refresh does
        // that.
        chartRect.set(0f, chartTop.toFloat(), measuredWidth.toFloat(), chartBottom.toFloat())
        halfRect.set(
            0f, chartRect.top, chartRect.width() / 2f, chartRect.bottom
        )
        halfRect.offset(halfRect.width() / 2f, 0f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Picks the first bar under the finger, or -1 if there is none. Auto-play stops
                // while a bar is touched and resumes as soon as a touch lands off the bars.
                selectedIndex = barRects.indexOfFirst {
                    it.contains(event.x, event.y)
                }
                autoPlay = selectedIndex == -1
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                selectedIndex = barRects.indexOfFirst {
                    it.contains(event.x, event.y)
                }
                autoPlay = selectedIndex == -1
                // Consumes the release so the gesture ends here.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun run() {
        // Steps the selection in a cycle; with three bars it goes -1→0→1→2→0. It then reschedules
        // itself in 3000 ms, and with no bars it keeps rescheduling without changing anything.
        if (barRects.size > 0) {
            selectedIndex = (selectedIndex + 1) % barRects.size
            postInvalidate()
        }
        handler?.postDelayed(this, 3000)
    }

    /**
     * Bar positions use measuredWidth at the moment of the call; with a width of 0, every bar
     * collapses to x = 0 until refresh rebuilds them.
     */
    fun setData(data: List<PomodoroHistory>) {
        histories.clear()
        histories.addAll(data)
        barRects.clear()
        selectedIndex = -1

        // Seconds of the day are scaled to pixels. For example, a 06:00 start (21600 s), a 30 min
        // duration and a 1000 px width give left = 250 and right = 23400 / 86400 · 1000 ≈ 270.8.
        // The right edge is clamped to the width for sessions that run past midnight.
        barRects.addAll(data.map {
            val start = it.startTime.secondOfDay.toFloat()
            val end = start + it.duration.standardSeconds
            val left = start / secondsPerDay * measuredWidth
            val right = (end / secondsPerDay * measuredWidth).let { right ->
                if (right > measuredWidth) measuredWidth.toFloat() else right
            }
            RectF(left, chartTop.toFloat(), right, chartBottom.toFloat())
        })

        invalidate()
        // Since selectedIndex was just reset to -1, the first step of the restarted cycle selects
        // bar 0.
        autoPlay = true
    }

    /**
     * Redraws the chart with its current data, rebuilding the bars for the current width.
     */
    fun refresh() {
        setData(histories.toList())
    }
}
