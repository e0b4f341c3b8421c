/*
 * A settings row that inflates a title, icon, value and seek bar layout and keeps the shown value
 * in step with the seek bar progress. The seek bar always counts from zero, so a value equals
 * progress plus range.first. Values come from XML attributes at construction, from setNewValue, or
 * from user drags. Only a finished drag notifies valueChangedListener.
 */
package com.briverex.itime.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import com.briverex.itime.R
import com.briverex.itime.databinding.ItemSettingsSeekbar2Binding
import com.briverex.itime.util.ext.dpToPx

class SliderSettingsView : LinearLayout, SeekBar.OnSeekBarChangeListener {
    var valueChangedListener: ValueChangedListener? = null

    lateinit var binding: ItemSettingsSeekbar2Binding

    /**
     * The setter needs binding inflated; the initial 0..1 is assigned directly and skips it.
     */
    var range: IntRange = 0..1
        set(newRange) {
            field = newRange
            binding.setMax(range.last - range.first)
            binding.setMin(range.first)
            binding.seekBar.max = range.last - range.first
            // Progress is derived again from the bound value: range 5..15 gives max 10, and value
            // 8 becomes progress 3.
            binding.seekBar.progress = binding.getValue() - range.first
        }

    constructor(context: Context) : super(context) { initView(context) }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) { initView(context, attrs) }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) { initView(context, attrs, defStyleAttr) }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }


    private fun initView(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0,
    ) {
        binding = ItemSettingsSeekbar2Binding.inflate(LayoutInflater.from(context))
        // The layout is inflated without a parent, so the row's full width and fixed 64 dp height
        // are set here.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(64))
        addView(binding.getRoot(), params)

        attributeSet?.also { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.SliderSettingsView, defStyle, defStyleRes).apply {
                // Styleable indices: 0 icon, 1 max, 2 min, 3 title, 4 value
                binding.setIcon(getDrawable(0))
                binding.setTitle(getString(3))
                val maxValue = getInt(1, 1)
                val minValue = getInt(2, 0)
                // The range is set before setNewValue so that the value is offset by the new
                // minimum. binding is already inflated, which the range setter needs; it sets the
                // binding's min too.
                range = minValue..maxValue

                val value = getInt(4, 0)
                setNewValue(value)
                recycle()
            }
        }

        binding.seekBar.max = range.last - range.first
        // The listener is attached last, so progress set while reading attributes does not reach
        // it.
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val value =  progress + range.first
        // Only user drags write the value back, because setNewValue sets the value itself. With
        // range 5..15, progress 3 shows 8.
        if (fromUser) binding.setValue(value)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar counts as progress 0 and reports range.first.
        val value = (seekBar?.progress ?: 0) + range.first
        valueChangedListener?.onSliderValueChanged(this, value)
    }

    /**
     * Updates the display without notifying valueChangedListener. A value outside range is shown
     * as given while the seek bar clamps its progress.
     */
    fun setNewValue(value: Int) {
        binding.setValue(value)
        binding.seekBar.progress = value - range.first
    }

    interface ValueChangedListener {
        fun onSliderValueChanged(view: SliderSettingsView, value: Int)
    }
}
