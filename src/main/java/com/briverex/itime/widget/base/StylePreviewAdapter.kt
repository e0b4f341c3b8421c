/*
 * List adapter that shows one preview item per WidgetLayoutStyleConfig by binding each config to
 * the item_widget_preview data-binding layout; the styles passed in are added once, at
 * construction.
 */
package com.briverex.itime.widget.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.databinding.ItemWidgetPreviewBinding

class StylePreviewAdapter(styles: List<WidgetLayoutStyleConfig>) :
    BaseQuickAdapter<WidgetLayoutStyleConfig, BaseDataBindingHolder<ItemWidgetPreviewBinding>>(
        R.layout.item_widget_preview
    ) {

    init {
        addData(styles)
    }
    override fun convert(
        holder: BaseDataBindingHolder<ItemWidgetPreviewBinding>,
        item: WidgetLayoutStyleConfig
    ) {
        (holder.dataBinding as ItemWidgetPreviewBinding).setConfig(item)
    }
}
