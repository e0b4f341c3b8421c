/*
 * Limits drag-to-reorder to rows whose view type is in draggableViewTypes.
 */
package com.briverex.itime.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

class MomentDragAndSwipeCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule) {

    // view types that may be dragged
    private val draggableViewTypes =
        intArrayOf(0, 2, 3, 4, 6, 7)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Both rows must have an allowed type. For example, a type-0 row dragged onto a type-1 row
        // returns false, and ItemTouchHelper leaves both in place.
        return draggableViewTypes.indexOf(source.itemViewType) != -1 &&
            draggableViewTypes.indexOf(target.itemViewType) != -1
    }
}
