/*
 * Reports taps and long presses on RecyclerView items to an ItemClickListener. Events are fed to a
 * GestureDetector using ItemGestureListener, whose onSingleTapUp returns true, so a tap's up event
 * triggers onClick here. Long presses reach onLongClick through getListener.
 */
package com.briverex.itime.ui.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 触摸监听器
 */
class RecyclerTouchListener(
    context: Context,
    recycleView: RecyclerView,
    private val listener: ItemClickListener?
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, ItemGestureListener(recycleView, this))

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.findChildViewUnder(e.x, e.y)?.let {
            // The detector only sees events over a child, and only when listener is non-null.
            listener?.takeIf { gestureDetector.onTouchEvent(e) }?.onClick(it, rv.getChildAdapterPosition(it))
        }
        // Returning false never takes over the gesture, so children still get their own touches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    companion object {

        fun getListener(listener: RecyclerTouchListener): ItemClickListener? {
            return listener.listener
        }

    }

}
