// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served here): the callbacks of a float window, set with EasyFloat.Builder.registerCallback { ... }.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {
    internal var drag: ((View, MotionEvent) -> Unit)? = null
    internal var dragEnd: ((View) -> Unit)? = null
    internal var dismiss: (() -> Unit)? = null

    inner class Builder {
        /** Called on each move while the window is dragged. */
        fun drag(action: (View, MotionEvent) -> Unit) {
            this@FloatCallbacks.drag = action
        }

        /** Called when a drag ends (after the window has snapped to its side). */
        fun dragEnd(action: (View) -> Unit) {
            this@FloatCallbacks.dragEnd = action
        }

        /** Called when the window is dismissed. */
        fun dismiss(action: () -> Unit) {
            this@FloatCallbacks.dismiss = action
        }
    }
}
