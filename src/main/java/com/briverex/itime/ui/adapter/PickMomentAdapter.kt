/*
 * Binds Moment rows in a pick list, each with a blurred image, name, countdown text and a check
 * mark, and keeps the picks in selectedMoments. A row's check mark is worked out only in convert,
 * from whether selectedMoments holds an entry with the same id. So every click handler edits the
 * list and then calls notifyDataSetChanged to redraw all rows. singleSelect and allowDeselect
 * decide how a tap changes the list, and they are read at tap time.
 */
package com.briverex.itime.ui.adapter

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ItemPickMomentBinding
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.transformation.BlurTransformation

class PickMomentAdapter : BaseQuickAdapter<Moment, BaseDataBindingHolder<ItemPickMomentBinding>>(R.layout.item_pick_moment, null) {

    /**
     * 选择的纪念日
     */
    val selectedMoments: MutableList<Moment> = mutableListOf()

    /**
     * 是否单选
     */
    var singleSelect = true

    /**
     * 是否允许取消选择
     */
    var allowDeselect = false

    override fun convert(holder: BaseDataBindingHolder<ItemPickMomentBinding>, item: Moment) {
        val dataBinding = holder.dataBinding as ItemPickMomentBinding
        // Loads through the application context, so the request is bound to the app's lifecycle,
        // not the screen's.
        Glide.with(Utils.getApp())
            .asBitmap()
            .load(item.momentImage(context))
            .override(100, 50)
            .transform(BlurTransformation(5))
            .into(dataBinding.imgMoment)

        val countdownBuilder = CountdownBuilder(context)
            .setMoment(item)
            .setBoldNumber(true)
            .setHintSize(12)
            .setNumberSize(14)
            .setUnitSize(12)
            .setNormalize(true)

        dataBinding.tvHint.text = item.name
        dataBinding.tvTime.text = countdownBuilder.build()

        if (selectedMoments.any { it.id == item.id }) {
            dataBinding.imgCheck.show()
        } else {
            dataBinding.imgCheck.setGone()
        }

        dataBinding.container.setOnClickListener {

            if (singleSelect) {
                val index = selectedMoments.indexOf(item)
                // In single mode, tapping the only picked item (say A, with picks [A]) clears the
                // picks only when allowDeselect is true and otherwise changes nothing; tapping B
                // instead replaces the picks with [B].
                if (selectedMoments.size == 1 && index > -1) {
                    if (allowDeselect) {
                        selectedMoments.clear()
                        notifyDataSetChanged()
                    }
                    return@setOnClickListener
                }
                selectedMoments.clear()
                selectedMoments.add(item)
            } else {
                if (selectedMoments.any { it.id == item.id }) {
                    selectedMoments.removeAll { it.id == item.id }
                    notifyDataSetChanged()
                    return@setOnClickListener
                }
                selectedMoments.add(item)
            }
            notifyDataSetChanged()
        }
    }
}
