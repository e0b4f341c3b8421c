/*
 * Paints a rounded-corner tile, filled from the bottom up to the current progress, with two
 * overlapping wave-edged fills. One Canvas and one bitmap are kept between calls; the bitmap is
 * allocated on the first render at the width and height in effect then. The setters only change
 * fields that the next render reads. The back wave is drawn first and the front wave over it, so
 * the front color covers the back color where they overlap.
 */
package com.briverex.itime.ui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Paint
import com.briverex.itime.util.ext.dpToPx

/**
 * Draw Wave progress
 *
 */
class WaveProgressDrawable(private var width: Int, private var height: Int) {

    private var backWaveColor: Int = LIGHT_WAVE_COLOR
    private var frontWaveColor: Int = DARK_WAVE_COLOR
    private var backgroundColor: Int = -1
    private var progress: Float = DEFAULT_PROGRESS
    private var waveHeight: Int = dpToPx(36)
    /**
     * This is derived once from the default wave height; a later setWaveHeight does not change it.
     */
    private var waveAmplitude: Int = waveHeight - dpToPx(12)

    private var bitmap: Bitmap? = null
    private val canvas = Canvas()

    private var cornerRadius = dpToPx(8).toFloat()

    /**
     * Render bitmap, or null when width or height is below 1.
     */
    fun renderBitmap(): Bitmap? {
        if (width < 1 || height < 1) {
            return null
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        canvas.setBitmap(bitmap)
        // The filter adds anti-aliasing and bitmap filtering to every paint drawn on this canvas,
        // and it clears no flags.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // set round rect
        val radius = cornerRadius
        canvas.clipPath(Path().also {
            it.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(
                    radius, radius, radius, radius,
                    radius, radius, radius, radius
                ), Path.Direction.CW
            )
        })

        // At full progress the whole clipped area takes the front color and no waves are drawn.
        if (getProgress() >= 1) {
            canvas.drawColor(frontWaveColor)
            return bitmap
        } else {
            canvas.drawColor(backgroundColor)
        }

        // 波浪线的基准线
        val waterLevel = height * (1 - getProgress())
        // 波浪线的控制线
        val period = width / 2f
        val amplitude = waveAmplitude
        val path = Path().apply {
            moveTo(0f, waterLevel)
            // The back wave is pulled below the line near a quarter of the width and above it near
            // half the width, and it ends a little below the line at the right edge.
            cubicTo(
                width / 4f, waterLevel + amplitude / 2f,
                period, waterLevel - amplitude / 2f,
                width.toFloat(), waterLevel + dpToPx(2)
            )
            // The right, bottom and left edges close the shape, so the fill is the area under the
            // curve. The leg up to the top-left corner and back down lies along the left edge and
            // adds no area.
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            lineTo(0f, 0f)
            close()
        }
        val backWavePaint = Paint().apply {
            isAntiAlias = true
            color = backWaveColor
        }
        canvas.drawPath(path, backWavePaint)

        // front wave
        val pathBackground = Path().apply {
            moveTo(0f, waterLevel)
            // Both control points sit at half the width, half the wave height above and below the
            // line. So the front wave starts and ends exactly on the water line and crosses it in
            // an S shape.
            cubicTo(
                period, waterLevel - waveHeight / 2f,
                period, waterLevel + waveHeight / 2f,
                width.toFloat(), waterLevel
            )
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            lineTo(0f, 0f)
            close()
        }
        val waveBackPaint = Paint().apply {
            isAntiAlias = true
            color = frontWaveColor
        }
        canvas.drawPath(pathBackground, waveBackPaint)
        return bitmap
    }

    fun getWaveHeight() = waveHeight

    fun getHeight() = height

    fun getProgress() = progress

    fun getWidth() = width

    fun getCornerRadius() = cornerRadius

    fun getWaveAmplitude() = waveAmplitude

    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setWaveAmplitude(waveAmplitude: Int) {
        this.waveAmplitude = waveAmplitude
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    fun setWaveHeight(waveHeight: Int) {
        this.waveHeight = waveHeight
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setProgress(progress: Float) {
        if (this.progress != progress) {
            this.progress = progress
        }
    }

    /**
     * set wave colors
     *
     * @param backWaveColor  color of the back wave
     * @param frontWaveColor color of the front wave
     */
    fun setWaveColors(backWaveColor: Int, frontWaveColor: Int) {
        this.backWaveColor = backWaveColor
        this.frontWaveColor = frontWaveColor
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    companion object {
        private const val DEFAULT_PROGRESS = 0.5f
        val LIGHT_WAVE_COLOR = Color.parseColor("#28FFFFFF")
        val DARK_WAVE_COLOR = Color.parseColor("#3CFFFFFF")
    }
}
