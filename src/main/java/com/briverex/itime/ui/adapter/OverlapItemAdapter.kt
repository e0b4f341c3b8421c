/*
 * Shows active moments as overlapped cards, one layout for every row. The list is filled once at
 * construction from MomentRepository.findNonTimeUsageActive(), and each bind sets the moment on
 * the binding, loads a small blurred background image and writes the normalized countdown text.
 */
package com.briverex.itime.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ItemOverlapMomentBinding
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.transformation.BlurTransformation
import app.moment.MomentRepository

class OverlapItemAdapter : BaseQuickAdapter<Moment, BaseDataBindingHolder<ItemOverlapMomentBinding>>(R.layout.item_overlap_moment) {

    init {
        // Read only at construction, so later repository changes show up only if data is replaced.
        data.addAll(MomentRepository.findNonTimeUsageActive())
    }

    override fun convert(holder: BaseDataBindingHolder<ItemOverlapMomentBinding>, item: Moment) {
        val dataBinding = holder.dataBinding
        dataBinding?.run {
            setMoment(item)
            val builder = CountdownBuilder(context).setMoment(item).setNormalize(true)
            Glide.with(context)
                    .asBitmap()
                    .load(item.momentImage(context))
                    .override(100,50)
                    .transform(BlurTransformation(5))
                    .into(imgBackground)
            tvTime.text = builder.build()
        }
    }

}
