/*
 * Turns gestures on a RecyclerView into item callbacks for RecyclerTouchListener: a long press
 * finds the child under the touch and reports its view and adapter position, while taps are only
 * acknowledged.
 */
package com.briverex.itime.ui.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ItemGestureListener(
    private val recyclerView: RecyclerView,
    private val touchListener: RecyclerTouchListener
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        recyclerView.findChildViewUnder(e.x, e.y)?.let {
            RecyclerTouchListener.getListener(touchListener)?.onLongClick(it, recyclerView.getChildAdapterPosition(it))
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {

        return true
    }

}
