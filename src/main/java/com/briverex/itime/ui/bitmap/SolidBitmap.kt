/*
 * Fills a rectangle in color, black by default, across the full bitmap width, using the overriding
 * height of 40 dp rather than the constructor's height.
 */
package com.briverex.itime.ui.bitmap

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.briverex.itime.util.ext.dpToPx

class SolidBitmap(width: Int = 294, height: Int = 71) : BaseBitmap(width, height) {
    var color = Color.BLACK
    override var height = 40.dpToPx()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(
            RectF(
                0f,
                0f,
                bitmapWidth().toFloat(),
                height.toFloat()
            ), fillPaint(color)
        )
    }
}
