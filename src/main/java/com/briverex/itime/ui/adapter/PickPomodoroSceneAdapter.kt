/*
 * Binds PomodoroScene rows in a pick list with a title and a check mark, and collects the picks in
 * selectedScenes. The check mark comes from an id match against selectedScenes in convert. Each
 * tap edits that list and then calls notifyDataSetChanged, so all rows recompute it.
 */
package com.briverex.itime.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.databinding.ItemPickPomodoroBinding
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show

class PickPomodoroSceneAdapter : BaseQuickAdapter<PomodoroScene, BaseDataBindingHolder<ItemPickPomodoroBinding>>(
        R.layout.item_pick_pomodoro,
        null) {

    /**
     * 选择的计时场景
     */
    val selectedScenes: MutableList<PomodoroScene> = mutableListOf()

    /**
     * 是否单选
     */
    var singleSelect = true

    /**
     * 是否允许取消选择
     */
    var allowDeselect = false

    override fun convert(holder: BaseDataBindingHolder<ItemPickPomodoroBinding>, item: PomodoroScene) {
        val dataBinding = holder.dataBinding as ItemPickPomodoroBinding

        dataBinding.tvHint.text = item.title

        if (selectedScenes.any { it.id == item.id }) {
            dataBinding.imgCheck.show()
        } else {
            dataBinding.imgCheck.setGone()
        }

        dataBinding.container.setOnClickListener {

            if (singleSelect) {
                val index = selectedScenes.indexOf(item)
                if (selectedScenes.size == 1 && index > -1) {
                    // Without allowDeselect, the only picked scene stays picked.
                    if (allowDeselect) {
                        selectedScenes.clear()
                        notifyDataSetChanged()
                    }
                    return@setOnClickListener
                }
                selectedScenes.clear()
                selectedScenes.add(item)
            } else {
                // In multi mode a tap toggles: every entry with the tapped id is removed, or else
                // the scene is appended. For example, picks [X, Y] and a tap on X leave [Y].
                if (selectedScenes.any { it.id == item.id }) {
                    selectedScenes.removeAll { it.id == item.id }
                    notifyDataSetChanged()
                    return@setOnClickListener
                }
                selectedScenes.add(item)
            }
            notifyDataSetChanged()
        }
    }
}
