/*
 * A compound FrameLayout that inflates a data-bound layout, copies its XML attributes into
 * properties, and toggles a checked state on click. Each property setter stores its value and
 * forwards it to the binding, so the layout updates at once. The binding is created in initView,
 * which the init block calls; property initializers assign backing fields directly without running
 * setters, so nothing reaches the binding before it exists. A click replays the icon animation,
 * then, if the button is enabled and checkable, flips checked and reports the new value to
 * listener.
 */
package com.briverex.itime.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.briverex.itime.R
import com.briverex.itime.databinding.ViewMomentFunctionButtonBinding
import com.briverex.itime.util.resumeAnimatedVector

class MomentFunctionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var checkable = true
        set(value) {
            field = value
            dataBinding.setCheckable(value)
        }
    var checked = true
        set(value) {
            field = value
            dataBinding.setChecked(value)
        }
    var color = -1
        set(value) {
            field = value
            dataBinding.setColor(value)
        }
    @DrawableRes
    var leftIcon = R.drawable.ic_crown_outline
        set(value) {
            field = value
            dataBinding.setLeftIcon(value)
        }
    /**
     * Called only after a click has already flipped checked, so it receives the new state.
     */
    var listener: OnCheckedChangeListener? = null
    var showLeftIcon = false
        set(value) {
            field = value
            dataBinding.setShowLeftIcon(value)
        }
    var title = ""
        set(value) {
            field = value
            dataBinding.setTitle(value)
        }
    @DrawableRes
    private var icon = com.briverex.itime.R.color.ic_launcher_background
        set(value) {
            field = value
            dataBinding.setIcon(value)
        }

    /**
     * Assigned in initView; every property setter reads it, so no setter may run before initView.
     */
    private lateinit var dataBinding: ViewMomentFunctionButtonBinding

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The icon animation resumes even when the button is disabled; the enabled check only gates
     * the toggle and the listener call.
     */
    private fun onButtonClick(moment: MomentFunctionButton, v: View) {
        moment.dataBinding.imgIcon.resumeAnimatedVector()
        if (!moment.isEnabled) {
            return
        }
        if (moment.checkable) {
            moment.checked = !moment.checked
            moment.listener?.onCheckedChanged(
                moment.checked, moment
            )
        }
    }

    fun getIconView(): ImageView {
        return dataBinding.imgIcon
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        dataBinding = ViewMomentFunctionButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(
            dataBinding.root, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
        // Resolves the theme's borderless selectable background to a resource id, so taps show the
        // platform's borderless press feedback.
        val typedValue = TypedValue()
        getContext().theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless, typedValue, true
        )
        setBackgroundResource(typedValue.resourceId)
        // Pushes the checkable state into the freshly inflated binding before the XML attributes
        // may override it.
        checkable = true

        if (attrs != null) {
            // Indices follow the attribute order of R.styleable.MomentFunctionButton
            context.obtainStyledAttributes(
                attrs, R.styleable.MomentFunctionButton, defStyleAttr, defStyleRes
            ).run {
                checkable = getBoolean(0, true)
                checked = getBoolean(1, false)
                showLeftIcon = getBoolean(6, false)
                leftIcon = getResourceId(4, R.drawable.ic_crown_outline)
                title = getString(7) ?: ""
                icon = getResourceId(3, R.drawable.anim_no_ad)
                color = getInteger(2, this@MomentFunctionButton.resources.getColor(R.color.black_space_shuttle_2))
                recycle()
            }
        }
        // Registering a click listener also makes the view clickable.
        setOnClickListener { view ->
            onButtonClick(this, view)
        }
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean, button: MomentFunctionButton)
    }
}
