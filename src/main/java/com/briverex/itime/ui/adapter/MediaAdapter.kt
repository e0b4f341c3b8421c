/*
 * Binds Media items into rows with a fixed cover height and picks the cover by media type. It
 * shows or hides the progress view from the download state. Clicks on the close and cover views
 * are reported as child clicks.
 */
package com.briverex.itime.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.databinding.ItemMediaBinding
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show

class MediaAdapter(var imageHeight: Int) :
    BaseQuickAdapter<Media, BaseDataBindingHolder<ItemMediaBinding>>(R.layout.item_media) {

    init {
        addChildClickViewIds(R.id.img_close, R.id.img_cover)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMediaBinding>, item: Media) {
        val binding = holder.dataBinding
        binding?.let {
            // 43 and 34 are generated data-binding variable ids
            it.setVariable(43, item)
            // Changing imageHeight affects only rows bound after the change.
            it.imgCover.layoutParams.height = imageHeight
            val cover = when (item.type) {
                MediaType.PICTURE -> item.url
                else -> item.coverUrl
            }
            // A null or empty cover sets the flag to true and clears the image, so a recycled row
            // does not keep the previous item's picture.
            if (cover?.isNotEmpty() == true) {
                it.setVariable(34, false)
                GlideHelper.with(binding.imgCover).load(cover)
                    .error(R.drawable.default_picture)
                    .into(binding.imgCover)
            } else {
                it.setVariable(34, true)
                binding.imgCover.setImageBitmap(null)
            }

            // Any value of 0 or more shows the progress view, so 0 counts as downloading; -1 or
            // below hides it.
            if (item.downloadProgress > -1) {
                binding.progress.show()
            } else {
                binding.progress.setGone()
            }
        }
    }
}
