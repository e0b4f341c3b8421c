/*
 * Draws a filled rounded rectangle into a new ARGB_8888 bitmap. Callers set the size and style
 * properties first, then call toBitmap. Each corner has its own radius, and setRadius and setRadii
 * are shortcuts that fill all four. When gradientEnabled is set, a faint vertical gradient is
 * painted over the fill using the same shape.
 */
package com.briverex.itime.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.shapes.RoundRectShape

/**
 * 创建圆角矩形背景
 */
class RoundRectBitmapBuilder(width: Int = 294, height: Int = 71) {

    var width = width
    var height = height
    var topLeftRadius: Float = 0f
    var topRightRadius: Float = 0f
    var bottomRightRadius: Float = 0f
    var bottomLeftRadius: Float = 0f
    var gradientEnabled: Boolean = false
    var color: Int = 0xFFFFFFFF.toInt()
    var alpha: Int = 255

    fun toBitmap(): Bitmap? {
        // A width or height under 1 returns null instead of a bitmap, so callers must handle that
        // case.
        if (width < 1 || height < 1) {
            return null
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        // Setting alpha after color replaces the color's own alpha channel, so color 0x80FFFFFF
        // with alpha 255 draws fully opaque.
        paint.alpha = alpha
        paint.style = Paint.Style.FILL

        // The array holds an x and a y radius for each corner, clockwise from top-left; equal
        // values give circular corners.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val roundedRect = RoundRectShape(radii, rect, radii)
        roundedRect.resize(width.toFloat(), height.toFloat())

        roundedRect.draw(canvas, paint)

        // The overlay runs from white at the top to black at the bottom, each at alpha 26 of 255
        // (about 10%), and is drawn over the fill.
        if (gradientEnabled) {
            val start = Color.argb(26, 255, 255, 255)
            val end = Color.argb(26, 0, 0, 0)
            val shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(), start, end, Shader.TileMode.CLAMP
            )

            val tmpPaint = Paint()
            tmpPaint.isDither = true
            tmpPaint.alpha = alpha
            tmpPaint.isAntiAlias = true
            tmpPaint.shader = shader
            roundedRect.draw(canvas, tmpPaint)
        }

        return bitmap
    }

    fun setRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }

    fun setRadii(topRadius: Float, bottomRadius: Float) {
        topLeftRadius = topRadius
        topRightRadius = topRadius
        bottomRightRadius = bottomRadius
        bottomLeftRadius = bottomRadius
    }
}
