package com.briverex.itime.ui.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * A bitmap of a fixed size that a subclass draws in [onDraw]; [toBitmap] clips it to rounded
 * corners of [radius], applies the alpha and outlines it with the border colour when one is set.
 */
abstract class BaseBitmap(private val width: Int, private val bitmapHeight: Int) {
    open val height: Int get() = bitmapHeight
    var radius: Float = 0f
    private var alpha: Int = 255
    private var borderColor: Int? = null

    fun bitmapWidth(): Int = width

    fun bitmapHeight(): Int = bitmapHeight

    fun setCornerRadius(radius: Int) {
        this.radius = radius.toFloat()
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    fun fillPaint(color: Int): Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = color
    }

    abstract fun onDraw(canvas: Canvas)

    fun toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, width.toFloat(), bitmapHeight.toFloat())
        canvas.clipPath(Path().apply { addRoundRect(rect, radius, radius, Path.Direction.CW) })
        canvas.saveLayerAlpha(rect, alpha)
        onDraw(canvas)
        borderColor?.let {
            canvas.drawRoundRect(rect, radius, radius, Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = it
            })
        }
        canvas.restore()
        return bitmap
    }
}
