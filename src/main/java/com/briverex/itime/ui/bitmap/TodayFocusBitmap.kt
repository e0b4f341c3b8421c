/*
 * Draws a day timeline: a translucent band across the width, one full-color block per focus
 * interval placed by its time of day, and a hue-shifted marker at the current moment. Horizontal
 * position maps seconds since midnight onto the bitmap width, so the band covers a single 24-hour
 * day.
 */
package com.briverex.itime.ui.bitmap

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.shiftHue
import com.briverex.itime.util.ext.withAlpha
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Interval
import org.joda.time.LocalDate

class TodayFocusBitmap(width: Int, height: Int, val intervals: List<Interval>) :
    BaseBitmap(width, height) {
    var color: Int = Color.YELLOW

    override fun onDraw(
        canvas: Canvas
    ) {
        val width: Int = bitmapWidth()
        val height = bitmapHeight()

        // A strip of this height stays empty above and below the band, so the full-height now
        // marker sticks out past it.
        val lineHeight = 2.dpToPx().toFloat()

        val rectBack = RectF(
            0f,
            lineHeight,
            width.toFloat(),
            height.toFloat() - lineHeight
        )
        canvas.drawRect(rectBack, Paint().apply {
            this.isAntiAlias = true
            this.color = this@TodayFocusBitmap.color.withAlpha(0.3f)
        })

        val tl = Paint().apply {
            this.isAntiAlias = true
            this.color = this@TodayFocusBitmap.color
        }

        for (interval in intervals) {
            // For example, an interval starting at 06:00 has secondOfDay 21600, so on a width of
            // 400 px its block begins at x 100.
            val left = interval.start.secondOfDay / 86400f * width
            val right = interval.end.secondOfDay / 86400f * width
            canvas.drawRect(
                RectF(
                    left,
                    lineHeight,
                    right,
                    height.toFloat() - lineHeight
                ), tl
            )
        }

        // 当前时刻距今天开始经过的秒数
        val end = DateTime.now()
        val starts = LocalDate.now().toDateTimeAtStartOfDay()
        // The current position is the elapsed duration since the start of today, counted in whole
        // seconds.
        val nowSeconds = Duration(starts, end).standardSeconds

        val nowLeft = nowSeconds / 86400f * width
        val nowRight = nowLeft + lineHeight
        canvas.drawRoundRect(
            RectF(
                nowLeft, 0f, nowRight, height.toFloat()
            ), lineHeight, lineHeight, Paint().apply {
                this.isAntiAlias = true
                this.color = this@TodayFocusBitmap.color.shiftHue(-45)
            }
        )
    }
}
