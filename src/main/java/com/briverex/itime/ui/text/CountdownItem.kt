/*
 * A LinearLayout that pairs an animated number (EvaporateTextView) with a unit label chosen by
 * index from the count_units string array. initViews creates both children and sets gravity from
 * the orientation. It then reads the styleable attributes by index and passes them through the
 * public setters, so construction and later calls update the fields and child views the same way.
 * Each setter stores its value and applies it to the children; the getters only return the stored
 * fields.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.briverex.itime.R

/**
 * 组件：倒计时单项
 */
class CountdownItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Loaded on the first setType call. Any type outside the array's bounds throws there.
     */
    private val unitArray by lazy {
        this.context.resources.getStringArray(R.array.count_units)
    }

    /**
     * 倒计时数值与单位的颜色
     */
    private var textColor = Color.BLACK

    /**
     * 倒计时数值
     */
    private lateinit var valueTextView: EvaporateTextView

    /**
     * 倒计时数值的文字大小
     */
    private var valueTextSize: Float = 24f

    /**
     * 单位的文字大小
     */
    private var unitTextSize: Float = 14f

    /**
     * 倒计时单位文字显示区域
     */
    private lateinit var unitTextView: TextView

    /**
     * 数值与文字之间的间距
     */
    private var unitMargin: Int = 0

    /**
     * 单位类型
     */
    private var type: Int = 0

    /**
     * Declared after all fields, so their defaults are assigned before initViews overwrites them
     * through the setters. Placed above them, the defaults would reset the values read from
     * attributes.
     */
    init {
        initViews(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes are read by position within R.styleable.CountdownItem, so indices 0 to 4 must
        // match that styleable's order.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownItem, defStyleAttr, defStyleRes)
        val defaultColor = ContextCompat.getColor(context,R.color.black_space_shuttle)

        valueTextView = EvaporateTextView(context)
        unitTextView = TextView(context)
        // Starts the value at "0" until setValueText is called.
        valueTextView.animateText("0")

        // Orientation already holds whatever the LinearLayout constructor read from attrs,
        // horizontal by default.
        if (this.orientation == VERTICAL) {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            gravity = Gravity.BOTTOM
        }
        addView(valueTextView)
        addView(unitTextView)

        // The margin side is fixed by the orientation at this moment; setOrientation later changes
        // only gravity, not this margin.
        setUnitMargin(ta.getDimensionPixelSize(0, 0))
        setTextColor(ta.getColor(1, defaultColor))
        setValueTextSize(ta.getDimension(4, 24f))
        setUnitTextSize(ta.getDimension(2, 14f))
        setType(ta.getInt(3, 0))

        ta.recycle()
    }

    /**
     * 测量文字宽度
     */
    fun measureValueText(text: String): Float {
        // Uses the value view's paint, so the width reflects its current text size.
        return valueTextView.paint.measureText(text)
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getType(): Int {
        return type
    }

    fun getUnitMargin() = unitMargin

    fun getUnitTextSize() = unitTextSize

    fun getValueTextSize() = valueTextSize

    fun setValueText(text: CharSequence) {
        valueTextView.animateText(text)
    }

    /**
     * Gravity follows the orientation the same way as in initViews, so both paths lay the children
     * out alike.
     */
    override fun setOrientation(orientation: Int) {
        if (orientation == VERTICAL) {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            gravity = Gravity.BOTTOM
        }
        super.setOrientation(orientation)
    }

    fun setTextColor(color: Int) {
        textColor = color
        unitTextView.setTextColor(textColor)
        valueTextView.setTextColor(textColor)
    }

    /**
     * The argument is an index into unitArray, not a length.
     */
    fun setType(len: Int) {
        this.type = len
        unitTextView.text = unitArray[this.type]
    }

    /**
     * Replaces the unit view's layout params entirely: WRAP_CONTENT with a top margin when
     * vertical, a left margin otherwise.
     */
    fun setUnitMargin(len: Int) {
        unitMargin = len
        if (orientation == VERTICAL) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = unitMargin
            unitTextView.layoutParams = params
        } else {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.leftMargin = unitMargin
            unitTextView.layoutParams = params
        }
    }

    fun setUnitTextSize(value: Float) {
        unitTextSize = value
        unitTextView.textSize = unitTextSize
    }

    fun setValueTextSize(value: Float) {
        valueTextSize = value
        valueTextView.textSize = valueTextSize
    }

}
