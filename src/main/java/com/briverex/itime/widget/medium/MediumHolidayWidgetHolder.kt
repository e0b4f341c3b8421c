/*
 * Builds the 4x2 holiday widget. The widget shows a countdown to Saturday, the next vacation with
 * its date range and days to go, and up to four upcoming common festivals. buildRemoteView reads
 * dates from LocalDate and days from HuangLiRepository, then writes each value into a fresh
 * RemoteViews for the layout. getInstance keeps one holder behind a weak reference, so a new one
 * is made only after the old one has been collected. The festival filter rewrites each kept
 * Huangli's festival text to the matched common name before it is shown.
 */
package com.briverex.itime.widget.medium

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Huangli
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.util.ext.setBackground
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference
import org.joda.time.Days
import org.joda.time.LocalDate

class MediumHolidayWidgetHolder(context: Context) : BaseWidgetHolder(context) {

    companion object {

        /**
         * Weak so the cached holder, and the Context it was built with, can be garbage collected;
         * getInstance rebuilds it on demand.
         */
        private var instance: WeakReference<MediumHolidayWidgetHolder>? = null

        /**
         * Order matters: for each festival day the first entry found as a substring of its
         * festival text becomes the shown name. A day matching none is dropped.
         */
        val COMMON_FESTIVALS = listOf(
            "元旦",
            "除夕",
            "大雪",
            "冬至",
            "平安夜",
            "圣诞节",
            "小寒",
            "大寒",
            "腊八",
            "大寒",
            "春节",
            "立春",
            "情人节",
            "元宵",
            "雨水",
            "龙抬头",
            "惊蛰",
            "妇女节",
            "植树节",
            "消费者日",
            "春分",
            "愚人节",
            "清明",
            "谷雨",
            "劳动节",
            "青年节",
            "立夏",
            "母亲节",
            "小满",
            "儿童节",
            "芒种",
            "端午节",
            "父亲节",
            "夏至",
            "建党节",
            "小暑",
            "大暑",
            "建军节",
            "火把节",
            "立秋",
            "七夕",
            "中元节",
            "处暑",
            "白露",
            "教师节",
            "中秋",
            "秋分",
            "国庆节",
            "寒露",
            "重阳",
            "霜降",
            "万圣节",
            "立冬",
            "光棍节",
            "感恩节",
            "小雪"
        )

        /**
         * The Context of the call that creates the holder is kept; later callers get that same
         * holder whatever context they pass.
         */
        fun getInstance(context: Context): MediumHolidayWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = MediumHolidayWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    /**
     * cornerRadius is true only below API 31.
     */
    override fun getConfig(): WidgetLayoutStyleConfig = WidgetLayoutStyleConfig(
            R.drawable.preview_widget_medium_holiday,
            context.getString(R.string.tag_holiday),
            2,
            true,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR or WidgetLayoutStyleConfig.BG_SUPPORT_IMAGE,
            cornerRadius = Build.VERSION.SDK_INT < 31,
            moment = true,
            label = true
        )

    override fun getType(): WidgetType = WidgetType.T4x2

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val smallRemote = RemoteViews(context.packageName, R.layout.widget_4x2_holiday)

        // 背景
        widget.setBackground(smallRemote, id = R.id.bg)

        // Pattern used for every date on this widget: the vacation range and each festival date.
        val mmdd = context.getString(R.string.format_mm_dd)

        // 添加点击跳转
        WidgetTools.attachClickIntent(context, smallRemote, widget, listOf(R.id.bg))

        // Joda dayOfWeek runs Monday = 1 to Sunday = 7; all day counts below are whole days from
        // today.
        val now = LocalDate.now()

        // 距离周末天数
        val distance = Days.daysBetween(
            now,
            if (now.dayOfWeek < 6) now.withDayOfWeek(6) else now.withDayOfWeek(6).plusWeeks(1)
        ).days

        val stringBuilder = SpannableStringBuilder()
        val endString = context.getString(R.string.count_short_unit_day)
        // Only Saturday (7) and Sunday (6) reach 6 or more, so those days show the weekend text
        // and an icon instead of a count.
        if (distance >= 6) {
            smallRemote.setTextViewText(R.id.tv_weekend_still, context.getString(R.string.happy_weekend))
            stringBuilder.append("☕️")
        } else {
            smallRemote.setTextViewText(R.id.tv_weekend_still, context.getString(R.string.weekend_still))
            stringBuilder.append(distance.toString())
            stringBuilder.append(endString, SuperscriptSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Sizes only the unit suffix appended just before it, measured from the end of the
            // builder, to 14 dip.
            stringBuilder.setSpan(
                AbsoluteSizeSpan(14, true),
                stringBuilder.length - endString.length,
                stringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        smallRemote.setTextViewText(R.id.tv_weekend_days, stringBuilder)

        // 显示下一个假期
        val next = HuangLiRepository.findNextVacation()
        // With no upcoming vacation the vacation views are left as the layout defines them.
        if (next != null) {
            val name = next.term
            val firstDay = HuangLiRepository.findVacationFirstDay(next)
            val lastDay = HuangLiRepository.findVacationLastDay(next)
            val dateRange = "${firstDay.localDate.toString(mmdd)}-${lastDay.localDate.toString(mmdd)}"

            smallRemote.setTextViewText(R.id.tv_vacation_name, name)

            // 距离放假天数
            val distanceForVacation = Days.daysBetween(now, firstDay.localDate).days
            val numberBuilder = SpannableStringBuilder()
            numberBuilder.append(
                distanceForVacation.toString(),
                AbsoluteSizeSpan(18, true),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            numberBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, numberBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            numberBuilder.append(endString, AbsoluteSizeSpan(10, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            smallRemote.setTextViewText(R.id.tv_vacation_days, numberBuilder)
            smallRemote.setTextViewText(R.id.tv_vacation_range, dateRange)
        }

        // 显示下4个常见节日
        val festivals = HuangLiRepository.findNextFestivals()
        val festivalViewIds = listOf(R.id.linear_festival_1, R.id.linear_festival_2, R.id.linear_festival_3, R.id.linear_festival_4)
        val festivalNameViewIds = listOf(R.id.tv_festival_1, R.id.tv_festival_2, R.id.tv_festival_3, R.id.tv_festival_4)
        val shortTagViewIds = listOf(R.id.tv_is_vacation_1, R.id.tv_is_vacation_2, R.id.tv_is_vacation_3, R.id.tv_is_vacation_4)
        val dateViewIds = listOf(R.id.tv_festival_date_1, R.id.tv_festival_date_2, R.id.tv_festival_date_3, R.id.tv_festival_date_4)

        val finalData = mutableListOf<Huangli>()
        // The matched name replaces it.festival on the repository's Huangli object itself, and
        // break keeps only the first match per day.
        festivals.forEach {
            if (COMMON_FESTIVALS.isEmpty()) {
                return@forEach
            }
            for (i in COMMON_FESTIVALS) {
                val has = it.festival.contains(i)
                if (has) {
                    it.festival = i
                }
                if (has) {
                    finalData.add(it)
                    break
                }
            }
        }

        // All four slots are hidden first, so slots without a matching festival stay hidden.
        festivalViewIds.forEach { smallRemote.setViewVisibility(it, View.GONE) }
        finalData.forEachIndexed { index, huangli ->
            if (index > 3) return@forEachIndexed
            smallRemote.setViewVisibility(festivalViewIds[index], View.VISIBLE)
            smallRemote.setTextViewText(festivalNameViewIds[index], huangli.festival.split(" ")[0])
            // The short tag shows only when status equals 1.
            if (huangli.status != 1) {
                smallRemote.setViewVisibility(shortTagViewIds[index], View.GONE)
            } else {
                smallRemote.setViewVisibility(shortTagViewIds[index], View.VISIBLE)
            }
            smallRemote.setTextViewText(dateViewIds[index], huangli.localDate.toString(mmdd))
        }

        return smallRemote
    }
}
