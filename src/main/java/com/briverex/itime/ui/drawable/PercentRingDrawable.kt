/*
 * Renders a circular progress ring with a centered number into a new square bitmap. The setters
 * only store values. createBitmap2 rebuilds the paints and arc bounds from the current fields on
 * every call, so new colors, text size or size apply to the next bitmap. It draws the full track
 * arc first, then the progress arc over it, then the label.
 */
package com.briverex.itime.ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.annotation.FloatRange
import com.briverex.itime.util.ext.withAlpha
import kotlin.math.roundToInt

/**
 * Draw circle progress with percentage.
 *
 */
class PercentRingDrawable(private var size: Int) {

    private var trackColor: Int = (-1).withAlpha(0.5f)

    private var progressColor: Int = -0x1

    private var maxValue: Int = 100
    /**
     * Progress is read against maxValue, not as a percentage: with maxValue 200 and progress 50,
     * the ring and label show 25.
     */
    private var progress: Int = 50

    private var showPercentSign = false

    private val textPaint = Paint()
    private var trackPaint: Paint? = null
    private var progressPaint: Paint? = null

    private var arcBounds = RectF()

    private var strokeWidth = 18
    private var textSize = 64f

    private fun progressFraction(): Float = progress.toFloat() / maxValue

    private fun createArcPaint(): Paint {
        val paint = Paint().apply {
            isAntiAlias = true
            strokeWidth = this@PercentRingDrawable.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            strokeMiter
            style = Paint.Style.STROKE
        }
        return paint
    }

    private fun calculateSweepAngle(): Float {
        return 360 * progressFraction()
    }

    private fun updateBounds() {
        // Each side is inset by half the stroke because a stroke is centered on its path. With
        // size 200 and stroke 18 the bounds run from 9 to 191, so the ring's outer edge just meets
        // the bitmap edge.
        val strokeWidth = strokeWidth / 2f
        arcBounds.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth)
    }

    private fun initPaints() {
        trackPaint = createArcPaint()
        trackPaint!!.color = trackColor

        progressPaint = createArcPaint()
        progressPaint!!.color = progressColor

        // A fresh RectF is assigned here, so updateBounds has to run after initPaints, as it does
        // in createBitmap2, or the arcs would get empty bounds.
        arcBounds = RectF()

        textPaint.apply {
            color = progressColor
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
            textSize = this@PercentRingDrawable.textSize
        }
    }

    fun createBitmap2(): Bitmap {
        initPaints()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        //  track arc
        updateBounds()
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise: progress 50
        // of 100 sweeps 180 degrees and ends at six o'clock.
        canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint!!)
        // progress arc
        canvas.drawArc(arcBounds, -90f, calculateSweepAngle(), false, progressPaint!!)
        // percentages
        val percent = (progressFraction() * 100).roundToInt()
        val builder = StringBuilder(percent.toString())
        if (showPercentSign) {
            builder.append("%")
        }
        val percentage = builder.toString()
        val bounds = Rect()
        // The measured bounds center the label. The x position backs off half the text width, and
        // the baseline drops half the text height below the center; both halves use integer
        // division.
        textPaint.getTextBounds(percentage, 0, percentage.length, bounds)

        // draw text
        canvas.drawText(
            percentage, arcBounds.centerX() - (bounds.width() / 2),
            arcBounds.centerY() + (bounds.height() / 2), textPaint
        )

        return bitmap
    }


    fun getTrackColor() = trackColor

    fun getMaxValue() = maxValue
    fun getProgress() = progress
    fun getProgressColor() = progressColor
    fun isShowPercentSign() = showPercentSign
    fun getSize() = size
    fun getTextSize() = textSize

    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
    }

    fun setProgressFraction(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // The value is truncated toward zero, so maxValue 100 and 0.333 give 33. It uses maxValue
        // at call time, so set the maximum first.
        this.progress = (this.maxValue * progress).toInt()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
    }

    fun setShowPercentSign(show: Boolean) {
        this.showPercentSign = show
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }
}
