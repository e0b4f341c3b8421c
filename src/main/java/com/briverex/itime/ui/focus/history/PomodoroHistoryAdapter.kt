/*
 * Binds each PomodoroHistory row in the focus history list, showing its duration as a minute count
 * and its start time formatted with the date-and-minutes pattern.
 */
package com.briverex.itime.ui.focus.history

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.databinding.ItemFoucusHistoryBinding

class PomodoroHistoryAdapter :
    BaseQuickAdapter<PomodoroHistory, BaseDataBindingHolder<ItemFoucusHistoryBinding>>(R.layout.item_foucus_history) {
    init {
        // Registering the delete button sends its taps to the adapter's child-click listener
        // rather than treating them as a click on the whole row.
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemFoucusHistoryBinding>,
        item: PomodoroHistory
    ) {
        holder.dataBinding?.tvDuration?.apply {
            // The minute count is turned into text before it fills the how_many_minuts template.
            text = this@PomodoroHistoryAdapter.context.getString(R.string.how_many_minuts, item.duration.standardMinutes.toString())
        }
        holder.setText(
            R.id.tv_date,
            TimeUtils.getSafeDateFormat(context.getString(R.string.format_date_hh_mm))
                .format(item.startTime.toDate())
        )
    }
}
