/*
 * Lets a list diff match Moment items by id and rebind a matched item only when one of the
 * compared fields differs.
 */
package com.briverex.itime.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.briverex.itime.bean.Moment

class MomentDiffCallback : DiffUtil.ItemCallback<Moment>() {
    override fun areItemsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * A field that is not compared here can change without a rebind. isExpanded and position are
     * compared, so toggling expansion or reordering counts as a content change.
     */
    override fun areContentsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.note == newItem.note &&
                oldItem.dateType == newItem.dateType &&
                oldItem.solarDate == newItem.solarDate &&
                oldItem.sourceSolarDate == newItem.sourceSolarDate &&
                oldItem.image == newItem.image &&
                oldItem.deleteAt == newItem.deleteAt &&
                oldItem.pauseAt == newItem.pauseAt &&
                oldItem.anniversaryMode == newItem.anniversaryMode &&
                oldItem.isExpanded == newItem.isExpanded &&
                oldItem.archivedAt == newItem.archivedAt &&
                oldItem.countdownFormat == newItem.countdownFormat &&
                oldItem.time == newItem.time &&
                oldItem.position == newItem.position
    }
}
