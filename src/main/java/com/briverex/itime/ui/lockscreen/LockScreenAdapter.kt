/*
 * Binds moments to the card views of the lock-screen stack from a private list, which the activity
 * replaces through setData and rotates through cycleToNext. Countdowns run only in holders
 * attached at layout position 0 or 1, and are paused when a holder is attached elsewhere or
 * recycled.
 */
package com.briverex.itime.ui.lockscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getDateText

class LockScreenAdapter : RecyclerView.Adapter<LockScreenViewHolder>() {
    /**
     * setData copies into this list, so later changes to the caller's list do not reach it.
     */
    private var moments = ArrayList<Moment>()

    override fun onBindViewHolder(
        holder: LockScreenViewHolder,
        position: Int
    ) {
        val moment = moments[position]
        GlideHelper.with(holder.albumView)
            .asBitmap()
            .load(momentImage(moment, holder.albumView.context))
            .into(holder.albumView)
        holder.dateView.text = moment.getDateText()
        holder.nameView.text = moment.name
        with(holder.countdownView) {
            this.moment = moment
            // Spacing values are given in dp and converted to pixels.
            setMargin(6.dpToPx())
            setItemTextSizes(28f, 14f)
            setUnitsMargin(4.dpToPx())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LockScreenViewHolder {
        return LockScreenViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_lock_screen_moment,
                    parent,
                    false
                )
        )
    }

    override fun onViewAttachedToWindow(holder: LockScreenViewHolder) {
        super.onViewAttachedToWindow(holder)
        with(holder.countdownView) {
            // Position 0 is the top card and position 1 is the card directly behind it.
            if ((holder.layoutPosition == 0 ) || (holder.layoutPosition == 1)) {
                holder.countdownView.onResume()
            } else {
                holder.countdownView.onPause()
            }
        }
    }

    override fun onViewRecycled(holder: LockScreenViewHolder) {
        super.onViewRecycled(holder)
        // Stops the countdown of a holder going back to the pool.
        holder.countdownView.onPause()
    }

    /**
     * Needs at least one moment, because removeAt(0) throws on an empty list. For example, [A, B,
     * C] becomes [B, C, A] and B is returned; with a single moment the same moment comes back.
     * Separate remove and insert notifications describe the move item by item instead of as a full
     * reset.
     */
    fun cycleToNext(): Moment {
        val moment = moments.removeAt(0)
        notifyItemRemoved(0)
        moments.add(moment)
        notifyItemInserted(moments.size - 1)
        return moments[0]
    }

    override fun getItemCount(): Int {
        return moments.size
    }

    fun setData(data: List<Moment>) {
        moments.clear()
        moments.addAll(data)
        // The whole list has been replaced, so every item is reported as changed.
        notifyDataSetChanged()
    }
}
