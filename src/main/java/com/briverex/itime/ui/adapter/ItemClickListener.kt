package com.briverex.itime.ui.adapter

import android.view.View

/**
 * Item taps reported by [RecyclerTouchListener]: the item view and its adapter position.
 */
interface ItemClickListener {
    fun onClick(view: View, position: Int)
    fun onLongClick(view: View, position: Int)
}
