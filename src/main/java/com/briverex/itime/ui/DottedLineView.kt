/*
 * Draws a horizontal row of pill-shaped dashes that spans the whole view width. Each dash is
 * dotSizePx wide and full view height, with gapPx between dashes. The row starts half a dash left
 * of the view's edge.
 */
package com.briverex.itime.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.briverex.itime.util.ext.dpToPx

class DottedLineView : View {
    /**
     * The dash width is 16dp and the gap is 8dp, both converted to pixels once at construction.
     */
    private val dotSizePx = (8 * 2).dpToPx()
    private val gapPx = 8.dpToPx()
    private val dotColor = -0x7f86
    private val paint = Paint()
    /**
     * It is reused and reset in each onDraw, then moved along by offset, so its initial height
     * does not matter.
     */
    var rectF = RectF(0f, 0f, dotSizePx.toFloat(), dotSizePx.toFloat())

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.color = dotColor
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing goes two dash widths past the right edge so the last dash still covers the edge
        // after the left shift.
        val clutterSize = width + dotSizePx * 2

        // A corner radius of half the height turns each rectangle into a pill.
        rectF.set(0f, 0f, dotSizePx.toFloat(), height.toFloat())
        val roundPx = height.toFloat() / 2

        canvas.translate(-dotSizePx / 2f, 0f)

        var currentSize = 0

        // With dotSizePx 16, gapPx 8 and width 100, the limit is 132, so dashes start at 0, 24,
        // 48, 72, 96 and 120, which makes six dashes.
        while (currentSize < clutterSize) {
            // 绘制圆角矩形
            canvas.drawRoundRect(rectF,roundPx,roundPx,paint)
            currentSize += dotSizePx + gapPx
            rectF.offset((dotSizePx + gapPx).toFloat(), 0f)
        }


    }
}
