/*
 * Binds PomodoroScene cards showing an icon, the total focus time and the count of days with
 * sessions, and opens PomodoroSceneActivity for the scene's id on click. Each bind loads the
 * scene's histories from PomodoroHistoryRepository inside convert, so the figures are read again
 * every time a row is drawn.
 */
package com.briverex.itime.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.ItemPomodoroSceneV2Binding
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.ui.focus.PomodoroSceneActivity
import com.briverex.itime.util.ext.formatDurationSpan
import com.briverex.itime.util.ext.sumDurations

class PomodoroSceneAdapter : BaseQuickAdapter<PomodoroScene, BaseDataBindingHolder<ItemPomodoroSceneV2Binding>>(R.layout.item_pomodoro_scene_v2, null) {

    override fun convert(holder: BaseDataBindingHolder<ItemPomodoroSceneV2Binding>, item: PomodoroScene) {
        // Rows whose binding is null are left unbound and get no click listener.
        val dataBinding = holder.dataBinding ?: return
        dataBinding.root.setOnClickListener {
            PomodoroSceneActivity.start(context, item.id)
        }

        dataBinding.item = item

        val histories = PomodoroHistoryRepository.findBySceneId(item.id)
        dataBinding.tvIcon.text = item.icon
        // Sum of all history durations, shown with a value size of 24 and a unit size of 14.
        dataBinding.tvTime.text = histories.sumDurations().formatDurationSpan(valueSize = 24, unitSize = 14)
        // Persist days is the number of distinct start dates among the scene's
        // histories. For example, values A, A, B give 2. No histories gives 0.
        val persistDays = if (histories.isEmpty()) {
            0
        } else {
            histories.map { it.startTime.toLocalDate() }.toSet().size
        }
        dataBinding.tvPersist.text = context.getString(R.string.persist_days, persistDays.toString())
    }
}
