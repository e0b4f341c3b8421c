/*
 * Loads each string item into the row's image view through GlideHelper, with default_picture shown
 * as the placeholder.
 */
package com.briverex.itime.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.databinding.ItemImageBinding
import com.briverex.itime.util.GlideHelper

class ImageAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>>(
    R.layout.item_image
) {

    override fun convert(holder: BaseDataBindingHolder<ItemImageBinding>, item: String) {
        // If the binding is null, the row is left unchanged.
        holder.dataBinding?.apply {
            GlideHelper.with(img).load(item).placeholder(R.drawable.default_picture).into(img)
        }
    }
}
