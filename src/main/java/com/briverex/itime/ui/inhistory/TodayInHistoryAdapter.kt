/*
 * Binds one mixed list in which moments, history entries, almanac days, title strings and native
 * ads share a single adapter. The multi-type delegate picks a layout from each item's runtime
 * class. While doing so it also records in dateMomentIds the first moment id it meets for every
 * yyyy-MM-dd date. convert then fills the row by type, and the Moment branch reads that map so
 * only one moment per day shows its date label.
 */
package com.briverex.itime.ui.inhistory

import com.blankj.utilcode.util.SizeUtils
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.briverex.itime.databinding.adapter.AvatarLoader
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo
import cn.admobiletop.adsuyi.ad.error.ADSuyiError
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeVideoListener
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.itime.R
import com.briverex.itime.api.result.TodayHistory
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Huangli
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.absInt
import com.briverex.itime.util.ext.getAnniversaryText
import com.briverex.itime.util.ext.isLocalDateZero
import com.briverex.itime.util.ext.openMomentDetail
import org.joda.time.Days
import org.joda.time.LocalDate

class TodayInHistoryAdapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {
    // First moment id seen for each date, so the date label is shown only once per day
    val dateMomentIds = HashMap<String, Long>()

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            // The numbers returned here are the keys registered with addItemType below: 0 moment,
            // 1 history entry, 2 title, 3 ad, 4 almanac day. Any other class falls back to 0.
            override fun getItemType(data: List<Any>, position: Int): Int {
                val item = data[position]
                return when {
                    item is Moment -> {
                        val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                        val str = dateFormat.format(item.targetDate.toDate())
                        // Only the first moment typed for a date is stored. If moments 7 and then
                        // 9 share a day, 7 stays as the value and only row 7 shows the date label.
                        if (!dateMomentIds.containsKey(str)) dateMomentIds[str] = item.id
                        0
                    }
                    item is TodayHistory -> 1
                    item is Huangli -> 4
                    item is String -> 2
                    item is ADSuyiNativeAdInfo -> {
                        3
                    }
                    else -> 0
                }
            }

        })
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_latesd_week_moment)
        getMultiTypeDelegate()?.addItemType(1, R.layout.item_today_in_history)
        getMultiTypeDelegate()?.addItemType(2, R.layout.item_today_in_history_title)
        getMultiTypeDelegate()?.addItemType(3, R.layout.item_native_ad_native_ad_media3)
        getMultiTypeDelegate()?.addItemType(4, R.layout.item_today_in_history_holiday)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is TodayHistory) {
            // The year is shown without its sign, and tv_bc is hidden for zero or positive years.
            // So -221 prints 221 with the marker visible, while 1969 prints 1969 without it.
            helper.setText(R.id.tv_date, absInt(item.year).toString())
            helper.setGone(R.id.tv_bc, item.year >= 0)
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_desc, item.des)
        }

        if (item is Huangli) {
            val dateFormat: String = context.getString(R.string.format_mm_dd)
            val startDate = item.localDate
            val endDate = LocalDate.now()
            // The count runs from today to the item's date, so a date three days ahead gives 3 and
            // a past date gives a negative number.
            val days = Days.daysBetween(endDate, startDate).days
            // The label uses term, then solarTerm, and uses festival only when both are null or
            // empty.
            var term = item.term
            if (term.isNullOrEmpty()) {
                term = item.solarTerm
            }
            helper.setText(
                R.id.tv_holiday,
                (if (term.isNullOrEmpty()) item.festival else term) + " " + startDate.toString(dateFormat)
            )
            helper.setText(R.id.tv_days, days.toString())
        }

        if (item is ADSuyiNativeExpressAdInfo) {
            // A video ad gets its listener before its view is created and rendered.
            bindVideoListener(item)
            // The ad view is created for the row's container, added to it and then rendered in it,
            // in that order.
            val nativeExpressAdView: View = item.getNativeExpressAdView(helper.getView<ViewGroup>(R.id.container))
            ADSuyiViewUtil.addAdViewToAdContainer(helper.getView<ViewGroup>(R.id.container), nativeExpressAdView)
            item.render(helper.getView<ViewGroup>(R.id.container))
        }
        if (item is String) {
            helper.setText(R.id.tv_title, item)
        }

        if (item is Moment) {
            val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val str: String = dateFormat.format(item.targetDate.toDate())
            // The avatar is hidden for every type except birthday, and the birthday branch below
            // loads it.
            helper
                .setGone(
                    R.id.iv_avatar,
                    item.type != MomentType.BIRTHDAY
                )
            // When isLocalDateZero holds, the cell reads the today string. Otherwise it shows the
            // short weekday name at 12dp, with the day of month in bold at 14dp on the next line.
            if (item.targetDate.isLocalDateZero()) {
                helper.setText(R.id.tv_date, R.string.today)
            } else {
                SpanUtils.with(helper.getView<TextView>(R.id.tv_date))
                    .append(TimeUtils.getSafeDateFormat("EE").format(item.targetDate.toDate()))
                    .setFontSize(SizeUtils.dp2px(12f))
                    .appendLine()
                    .append(item.targetDate.dayOfMonth.toString())
                    .setFontSize(SizeUtils.dp2px(14f))
                    .setBold()
                    .create()
            }
            helper.setText(R.id.tv_title, item.name)
            // The note view is removed when the note is null or empty.
            helper.setGone(
                R.id.tv_note,
                item.note.isNullOrEmpty()
            )
            helper.setText(R.id.tv_note, item.note)
            val cardView = helper.getView<CardView>(R.id.container)
            cardView.setOnClickListener {
                item.openMomentDetail(context)
            }
            // Rows are recycled, so every branch sets the unit group's visibility and the card
            // colour again. Birthdays and anniversaries show the count without its unit, plus a
            // fixed unit text and a fixed colour. Other types hide the unit group and take the
            // image's primary colour.
            if (item.type == MomentType.BIRTHDAY) {
                helper.setGone(R.id.group_unit, false)
                helper.setText(R.id.tv_count, item.getAnniversaryText(unit = false))
                helper.setText(R.id.tv_unit, "周岁")
                cardView.setCardBackgroundColor(Color.parseColor("#FFFF555E"))
                AvatarLoader.loadAvatar(helper.getView<ImageView>(R.id.iv_avatar), item)
            } else if (item.type == MomentType.ANNIVERSARY) {
                helper.setGone(R.id.group_unit, false)
                helper.setText(R.id.tv_count, item.getAnniversaryText(unit = false))
                helper.setText(R.id.tv_unit, "周年")
                cardView.setCardBackgroundColor(Color.parseColor("#FFFF5594"))
            } else {
                helper.setGone(R.id.group_unit, true)
                cardView.setCardBackgroundColor(item.imagePrimaryColor)
            }


            // The label stays visible only on the moment whose id getItemType stored for this
            // date. Other moments of that day hide the text but keep its space.
            if (dateMomentIds.containsKey(str) && dateMomentIds[str] == item.id) {
                helper.setVisible(R.id.tv_date, true)
            } else {
                helper.setVisible(R.id.tv_date, false)
            }
        }
    }

    /**
     * A new VideoListener is attached only when the ad reports isVideo.
     */
    private fun bindVideoListener(nativeAdInfo: ADSuyiNativeAdInfo) {
        if (nativeAdInfo.isVideo){
            nativeAdInfo.setVideoListener(VideoListener())
        }
    }

    /**
     * 广告视频事件监听器
     */
    class VideoListener : ADSuyiNativeVideoListener {
        override fun onVideoStart(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {

        }

        override fun onVideoPause(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {

        }

        override fun onVideoComplete(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {

        }

        override fun onVideoError(
            adSuyiNativeAdInfo: ADSuyiNativeAdInfo,
            adSuyiError: ADSuyiError,
        ) {

        }

        override fun onVideoLoad(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {

        }
    }
}
