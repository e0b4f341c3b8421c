/*
 * Adapter that shows share targets, each a ShareItem holding a title, an icon, a tint color and an
 * optional share medium. Rows come from a view binding rather than a layout id, which is why the
 * base adapter is given 0. Convert fills the title, the icon and the icon's background tint, then
 * wires up the row's click handling.
 */
package com.briverex.itime.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.itime.databinding.ItemShareItemBinding

class ShareButtonAdapter :
    BaseQuickAdapter<ShareButtonAdapter.ShareItem, ShareButtonAdapter.DefaultViewHolder>(0) {

    inner class DefaultViewHolder(val binding: ViewBinding) : BaseViewHolder(binding.root)

    /**
     * The holder's binding is cast to the share-item binding, which holds because
     * onCreateViewHolder only inflates that type.
     */
    override fun convert(holder: DefaultViewHolder, shareItem: ShareItem) {
        (holder.binding as ItemShareItemBinding).run {
            tvTitle.text = shareItem.title
            ivIcon.setImageResource(shareItem.iconRes)
            ivIcon.backgroundTintList = ColorStateList.valueOf(shareItem.color)
        }
        /**
         * Attaches the adapter's item and child click handling to this row, so taps reach
         * listeners set on the adapter.
         */
        super.bindViewClickListener(holder, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        return when (viewType) {
            else -> {
                DefaultViewHolder(
                    ItemShareItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    open class ShareItem(
        val title: String,
        @param:DrawableRes val iconRes: Int,
        @param:ColorInt val color: Int,
        val shareMedia: SHARE_MEDIA? = null
    )
}
