/*
 * Builds search results as a sectioned list. Header rows carry a title, and item rows carry a
 * Moment shown with its name, a month-day date, a days-only countdown, an image and a status
 * bookmark. Headers marked checked are drawn larger, with tighter bottom padding.
 */
package com.briverex.itime.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.itime.R
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.setVisible
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.momentImage

class SearchMomentAdapter(data: MutableList<MomentItem>) :
        BaseSectionQuickAdapter<MomentItem, BaseViewHolder>(
            R.layout.item_search_result_header,
            R.layout.item_search_moment,
            data
        ) {

    override fun convertHeader(helper: BaseViewHolder, item: MomentItem) {
        helper.getView<TextView>(R.id.tv_search_header).apply {
            text = item.title
            if (item.checked) {
                setPadding(0, 0, 0, dpToPx(2))
                setTextSize(24f)
            } else {
                setTextSize(14f)
                setPadding(0, 0, 0, dpToPx(16))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MomentItem) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvDays = helper.getView<TextView>(R.id.tv_days)
        val ivMoment = helper.getView<ImageView>(R.id.iv_moment)
        val imgBookmark = helper.getView<ImageView>(R.id.img_bookmark)

        // Item rows must carry a moment; a null one throws here.
        val moment = item.moment!!
        tvName.text = moment.name
        // The date pattern comes from the format_mm_dd string resource.
        tvDate.text = moment.solarDate.toString(context.getString(R.string.format_mm_dd))

        // The format is set on the Moment object itself, so it stays days-only for anything else
        // holding the same instance.
        moment.countdownFormat = CountdownFormat.getDaysOnly()
        // Only the number is shown, at size 32, with no hint and no unit.
        tvDays.text = CountdownBuilder(context)
            .setMoment(moment)
            .setNeedUpdate(false)
            .setNumberSize(32)
            .setShowHint(false)
            .setNormalize(true)
            .setShowUnit(false)
            .build()

        val uuid = moment.uuid
        imgBookmark.setVisible(uuid.isNullOrEmpty() || moment.isArchived)
        // A missing uuid wins over archiving: a moment with a null or empty uuid that is also
        // archived gets the cloud icon.
        if (uuid.isNullOrEmpty()) {
            imgBookmark.show()
            imgBookmark.setImageResource(R.drawable.ic_bookmark_cloud)
        } else if (moment.isArchived) {
            imgBookmark.show()
            imgBookmark.setImageResource(R.drawable.ic_bookmark_archived)
        } else {
            imgBookmark.setGone()
        }
        GlideHelper.with(ivMoment)
            .asBitmap()
            .load(moment.momentImage(context))
            .into(ivMoment)
    }
}
