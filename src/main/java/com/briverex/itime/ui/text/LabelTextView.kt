/*
 * Draws a text view with a rounded tag on top, right-aligned, whose size follows the label text.
 * Each label setter invalidates the view, so the tag is redrawn with the new value.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that, when [isLabelEnable], draws a small filled tag in its top-right corner with
 * [labelText] in white on [labelBackgroundColor].
 */
class LabelTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    var isLabelEnable: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var labelText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var labelBackgroundColor: Int = Color.RED
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    /**
     * 4dp, used both as the tag's inner padding and as its corner radius.
     */
    private val labelPadding = 4 * density
    private val labelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * resources.displayMetrics.scaledDensity
    }
    private val labelRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isLabelEnable) {
            return
        }
        // A null label still draws a tag, only 2 * labelPadding wide.
        val text = labelText ?: ""
        val metrics = labelTextPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        // Pinned to the top-right corner: at density 2 (padding 8), a label 30px wide with text
        // height 26 gives a rect from width - 46 to width that is 42px tall.
        labelRect.set(
            width - labelTextPaint.measureText(text) - 2 * labelPadding,
            0f,
            width.toFloat(),
            textHeight + 2 * labelPadding
        )
        // Set on each draw, so a new color takes effect without rebuilding the paint.
        labelBackgroundPaint.color = labelBackgroundColor
        canvas.drawRoundRect(labelRect, labelPadding, labelPadding, labelBackgroundPaint)
        // ascent is negative, so subtracting it puts the top of the text one padding below the top
        // of the tag.
        canvas.drawText(
            text,
            labelRect.left + labelPadding,
            labelRect.top + labelPadding - metrics.ascent,
            labelTextPaint
        )
    }
}
