/*
 * Renders a vertical fill gauge: a pill-shaped bitmap tinted at 30% alpha, whose lower part is
 * filled in full color in proportion to progress over max. The bitmap is created on the first
 * render, then reused and cleared on each call.
 */
package com.briverex.itime.ui.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.briverex.itime.util.ext.withAlpha

class RoundProgressBitmap(
    val width: Int, val height: Int, val progress: Int, val max: Int
) {
    private var bitmap: Bitmap? = null
    var color: Int = Color.YELLOW

    private val canvas: Canvas = Canvas()

    fun render(): Bitmap {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        canvas.setBitmap(bitmap)
        bitmap!!.eraseColor(Color.TRANSPARENT)

        val rectPaint = Paint()
        rectPaint.isAntiAlias = true

        val rect = RectF(
            0f, 0f, width.toFloat(), height.toFloat()
        )
        val radius = width / 2f

        canvas.clipPath(Path().apply {
            addRoundRect(
                rect, FloatArray(8) { radius }, Path.Direction.CW
            )
        })

        canvas.drawColor(color.withAlpha(0.3f))

        if (progress > 0) {
            // p is the empty fraction measured from the top; for example, progress 30 of max 100
            // on height 200 gives p 0.7, so the fill starts at y 140.
            val p = 1 - progress.toFloat() / max
            val bottom = height * p
            rect.set(rect.left, bottom, rect.right, rect.bottom)

            rectPaint.color = color
            canvas.drawRoundRect(
                rect, radius, radius, rectPaint
            )
        }

        return bitmap!!
    }
}
