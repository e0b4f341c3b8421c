/*
 * Binding adapters that add system window insets to a view's bottom margin or padding, or add a
 * status-bar top margin. Both go through setWindowInsetsListener. It snapshots the padding once
 * and installs an inset listener that passes that snapshot to a callback. It then requests insets
 * once the view is attached, since a detached view gets no inset dispatch.
 */
@file:JvmName("ViewInsetsExtensions")

package com.briverex.itime.util.ext

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.BarUtils

@BindingAdapter(
    requireAll = false,
    value = [
        "marginBottomSystemWindowInsets"
    ]
)
fun View.applyBottomInsetMargin(systemWindowInsetBottomState: Boolean) {
    setWindowInsetsListener { _, insets, _ ->
        val preTag = getTag()

        // The tag acts as a run-once guard. The first dispatch adds the inset to the margin and
        // stores it in the tag, and later dispatches add nothing, so the margin does not grow. A
        // view whose tag is already set by other code gets no extra margin.
        if (null == preTag) {
            // With the flag false, 0 is stored, which still marks the view as handled.
            val bottom = if (systemWindowInsetBottomState) insets.systemWindowInsetBottom else 0

            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += bottom
            setTag(bottom)
        }
    }
}


@BindingAdapter(
    requireAll = false,
    value = ["paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets", "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets"]
)
fun applyPaddingInsets(
    view: View,
    systemWindowInsetLeftState: Boolean,
    systemWindowInsetTopState: Boolean,
    systemWindowInsetRightState: Boolean,
    systemWindowInsetBottomState: Boolean
) {
    // With the top flag set, only a status-bar-height top margin is added through BarUtils, and
    // the left, right and bottom flags are not consulted.
    if (systemWindowInsetTopState) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    } else {
        view.setWindowInsetsListener { v: View, insets: WindowInsets, initialPadding: InitialPadding ->
            val left = if (systemWindowInsetLeftState) insets.systemWindowInsetLeft else 0
            val top = if (systemWindowInsetTopState) insets.systemWindowInsetTop else 0
            val right = if (systemWindowInsetRightState) insets.systemWindowInsetRight else 0
            val bottom = if (systemWindowInsetBottomState) insets.systemWindowInsetBottom else 0

            // Padding is rebuilt from the captured original on every dispatch, so repeated passes
            // replace rather than stack: left padding 16 plus a 48 inset gives 64 each time.
            v.setPadding(
                initialPadding.left + left,
                initialPadding.top + top,
                initialPadding.right + right,
                initialPadding.bottom + bottom
            )
        }
    }
}


fun View.setWindowInsetsListener(
    func: (it: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit
) {
    val initialPadding = captureInitialPadding(this)

    setOnApplyWindowInsetsListener { view, insets ->
        func(view, insets, initialPadding)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }

    requestApplyInsetsWhenAttached()
}

private fun captureInitialPadding(view: View): InitialPadding {
    return InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removing itself first limits the request to the first attach.
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) {
                // no op
            }
        })
    }
}
