/*
 * Extensions on Moment that sort moment lists, count anniversaries, compute time-progress
 * percentages, build display, map and share text from solar or lunar dates, and load or colour a
 * moment's image. The text builders layer on each other: getDateText and getDetailText can prepend
 * getAnniversaryText, which rests on getAnniversaryCount, and getDateRangeText, toMap and
 * toShareText fall back to getDateText. Target times come from getTargetDateTime, which adds the
 * time of day unless it is absent or zero. Sort order comes from a stored preference read on each
 * call.
 */
package com.briverex.itime.util.ext

import android.content.Context
import android.view.View
import androidx.palette.graphics.Palette
import app.constants.WidgetConstants
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.bumptech.glide.RequestBuilder
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.formatWithPattern
import com.briverex.itime.util.momentImage
import idgen.UuidGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import sorting.DefaultMomentComparator
import sorting.SecondaryMomentComparator
import kotlin.math.abs
import kotlin.math.roundToInt

@Throws(Exception::class)
fun <T> Array<T>.randomElement(): T {
    // Checked first because java.util.Random.nextInt rejects a bound of zero.
    if (isEmpty()) {
        throw Exception("Empty list")
    }
    val i: Int = randomInt(size)
    return this[i]
}

fun MutableList<Moment>.sortMoments() {
    // The delegate reads KEY_SORT_MODE each time; its default of 1 lands in the else branch of
    // sortMomentsByMode.
    val sortMode: Int by SerializedPrefDelegate("KEY_SORT_MODE", 1)
    sortMomentsByMode(sortMode)
}

fun MutableList<Moment>.sortMomentsByMode(sortMode: Int) {
    when (sortMode) {
        0 -> { // 按position排序
            if (size <= 1) return
            // Ascending by position; sortWith is stable, so moments with equal positions keep
            // their current order.
            sortWith { o1, o2 -> compareValues(o1.position, o2.position) }
        }
        2 -> {
            sortWith(SecondaryMomentComparator())
        }
        else -> { // 其他排序方式
            sortWith(DefaultMomentComparator())
        }
    }
}

fun Moment.assignNewUuid() {
    uuid = UuidGenerator.newUuid()
}

fun Moment.getAnniversaryCount(): Int {
    if (!isAnniversary) {
        return 0
    }

    val startDate = sourceSolarDate
    var anniversary: Int
    // Solar moments count whole years between the source date and today, with abs so a source date
    // in the future still yields a positive count; 2020-03-10 to 2024-03-09 gives 3.
    if (dateType == 0) {
        val now: LocalDate = LocalDate.now()
        anniversary = abs(org.joda.time.Period(startDate.toDateTimeAtStartOfDay(), now.toDateTimeAtStartOfDay()).years)
    } else {
        val startLunar = startDate.toLunar()
        // Lunar moments subtract lunar years and then one more, so lunar years 2020 and 2024 give
        // 3.
        anniversary = solarDate.toSolar().lunar.year - startLunar.year - 1
    }
    // A same-year lunar case gives -1 here and is reported as 0.
    if (anniversary < 0) return 0
    return anniversary
}

// 获取周年纪念日
fun Moment.getAnniversaryText(unit: Boolean = true, duration: Boolean = false): String {
    if (!isAnniversary) {
        return ""
    }
    val anniversaryCount: Int = getAnniversaryCount()
    // In anniversaryMode 1 the shown number is one more than the count, so 3 displays as 4.
    val target = if (anniversaryMode == 1) anniversaryCount + 1 else anniversaryCount

    return buildString {
        append(target)
        if (unit) append(getYearUnit())

        if (duration) {
            // The suffix is the still text while the target date-time lies ahead and the since
            // text once it has passed.
            if (getTargetDateTime().isAfterNow) {
                append(Utils.getApp().getString(R.string.still))
            } else {
                append(Utils.getApp().getString(R.string.since))
            }
        }
    }
}

fun Moment.getYearUnit() = when {
    type == MomentType.BIRTHDAY -> "周岁"
    type == MomentType.ANNIVERSARY -> "周年"
    else -> ""
}

fun Moment.getLunarMonthDayText(): String {
    if (type != MomentType.BIRTHDAY || anniversaryMode != 1) {
        return ""
    }
    return solarDate.toString(Utils.getApp().getString(R.string.format_mm_dd_2))
}

fun Moment.getProgressPercent(progress: Boolean = true): Int {
    // 时间进度条距离计算
    val swap: DateTime //交换开始与结束的时间位置
    val start: DateTime = startDate.toDateTimeAtStartOfDay()
    val end: DateTime = getTargetDateTime()
    val now: DateTime = DateTime.now()
    // swap takes the earlier endpoint, so the bar works whichever way round the start and target
    // dates lie.
    swap = if (start.isAfter(end)) end else start
    // swap and this local hold the two endpoints, one each, chosen by start.isAfter(end); this local
    // shadows the Moment's startDate.
    val startDate: DateTime = if (start.isAfter(end)) start else end
    // Before the earlier endpoint gives 0, after the later one 100, otherwise elapsed over total
    // seconds, so 25 of 100 days gives 25; equal endpoints never reach the division.
    val percent = if (swap.isAfterNow) 0 else if (startDate.isAfterNow) {
        val totalPeriodDuration = org.joda.time.Duration(swap, startDate).toStandardSeconds()
        val periodRemaining = org.joda.time.Duration(swap, now).toStandardSeconds()
        val totalScale = periodRemaining.seconds / totalPeriodDuration.seconds.toFloat() * 100
        totalScale.roundToInt()
    } else 100
    return if (progress) {
        percent
    } else {
        // With progress false the remaining share is returned, so 25 becomes 75.
        100 - percent
    }
}

fun Moment.getDateRangeText(): String {
    val strBus = StringBuilder()
    if (type == MomentType.TIME_PROGRESS && startDate != null) {
        val start = startDate.toDateTimeAtStartOfDay()
        val end: DateTime = getTargetDateTime()
        val swap = if (start.isAfter(end)) end else start
        val startDate = if (start.isAfter(end)) start else end
        val startYear = swap.toString("yyyy")
        val startMonth = swap.toString("MM")
        val endYear = startDate.toString("yyyy")
        val endMonth = startDate.toString("MM")
        strBus.append(start.toString("yyyy年MM月dd日"))
        strBus.append(" - ")
        // Years and months are compared on the ordered endpoints; a year change prints the full
        // end date and returns without the time, a month change drops the year, and the same month
        // leaves only the day.
        if (startYear != endYear) {
            return strBus.append(end.toString("yyyy年MM月dd日")).toString()
        } else if (startMonth != endMonth) {
            strBus.append(end.formatWithPattern("MM月dd日"))
        } else {
            strBus.append(end.formatWithPattern("dd日"))
        }

        // append time
        time?.let { time ->
            strBus.append(" ")
            strBus.append(time.formatTime())
        }
        return strBus.toString()
    } else {
        // Moments that are not time-progress, or lack a start date, use getDateText with the
        // weekday.
        return getDateText(true, false)
    }
}

fun Moment.getDetailText(
        weekday: Boolean = false,
        ignoreLunar: Boolean = false,
        anniMode: Boolean = false
): String {
    val strBus = StringBuilder()
    // 周年
    if (anniMode) {
        val anniversaryText: String = getAnniversaryText(false)
        if (anniversaryText.isNotEmpty()) {
            strBus.append(anniversaryText).append("·")
        }
    }

    // Uses the solar format for dateType 0 or when lunar is ignored; otherwise the source date
    // goes through the com.nlf.calendar Solar type and its lunar text is appended.
    if (dateType == 0 || ignoreLunar) {
        strBus.append(sourceSolarDate.formatDate())
    } else {
        val lunar = com.nlf.calendar.Solar(
                sourceSolarDate.year,
                sourceSolarDate.monthOfYear,
                sourceSolarDate.dayOfMonth
        )
        strBus.append(lunar.lunar)
    }

    time?.let { time ->
        strBus.append(" ")
        strBus.append(time.formatTime())
    }

    if (weekday) {
        strBus.append(" ")
        strBus.append(sourceSolarDate.formatWeekday())
    }
    return strBus.toString()
}

/**
 * 获取起始日（阳历）
 * */
fun Moment.getSourceDateTime(): DateTime {
    // Any non-null time is attached here, whereas getTargetDateTime also treats a zero time as no
    // time.
    return if (time == null) {
        sourceSolarDate.toDateTimeAtStartOfDay()
    } else {
        sourceSolarDate.toDateTime(time)
    }
}

/**
 * 获取目标日期（阳历）
 * */
fun Moment.getTargetDateTime(): DateTime {
    // A missing or zero time falls back to the start of the target day.
    return if (time == null || time.isZeroTime()) {
        targetDate.toDateTimeAtStartOfDay()
    } else {
        targetDate.toDateTime(time)
    }
}

fun Moment.getDateText(
        weekday: Boolean = false,
        ignoreLunar: Boolean = false,
        anniMode: Boolean = false,
        showMonthDay: Boolean = true
): String {
    val strBus = StringBuilder()
    if (anniMode) {
        // 如果周年，先获取周年并拼接
        val anniversaryText: String = getAnniversaryText(true)
        if (anniversaryText.isNotEmpty()) {
            strBus.append(anniversaryText).append("·")
        }
    }

    // Birthdays show the source date, other types the target date; only the non-birthday path goes
    // on to add time and weekday.
    if (type == MomentType.BIRTHDAY) { // 获取农历日期
        val lunar = com.nlf.calendar.Solar(
                sourceSolarDate.year,
                sourceSolarDate.monthOfYear,
                sourceSolarDate.dayOfMonth
        )

        // 转换为农历时间
        if (dateType == 0 || ignoreLunar) {
            strBus.append(sourceSolarDate.formatDate())
        } else {
            strBus.append(lunar.lunar.dateText(false))
        }

        // 如果是农历，显示阳历月日时间
        if (dateType == 1 && showMonthDay) {
            strBus.append(" | ").append(getLunarMonthDayText())
        }
        return strBus.toString()
    } else {
        val dts = targetDate
        strBus.append(dts.formatDate())

        // 如果是农历日期，显示阴历月份时间
        if (dateType == 1) {
            val lunar = com.nlf.calendar.Solar(
                    targetDate.year,
                    targetDate.monthOfYear,
                    targetDate.dayOfMonth
            )
            strBus.append(" | ").append(lunar.lunar.monthDayText())
        }
    }

    // append time
    time?.let { time ->
        strBus.append(" ")
        strBus.append(time.formatTime())
    }

    if (weekday) {
        strBus.append(" ").append(targetDate.formatWeekday())
    }

    return strBus.toString()
}

fun Moment.isTargetBeforeNow(): Boolean {
    // LocalDate().toInterval() spans today in the default zone, so this is true only for targets
    // before today's start, and isTargetAfterNow only for targets from tomorrow's start; targets
    // within today satisfy neither.
    return LocalDate().toInterval().isAfter(this.getTargetDateTime())
}

fun Moment.isTargetAfterNow(): Boolean {
    return LocalDate().toInterval().isBefore(this.getTargetDateTime())
}

fun Moment.openMomentDetail(context: Context) {
    MomentActivity.start(id.toLong(), context)
}

fun Moment.toMap(): java.util.HashMap<String, String> {
    return java.util.HashMap<String, String>().apply {
        this["name"] = name
        this["note"] = note
        this["expiryAction"] = expiryAction.toString()
        this["dateType"] = dateType.toString()
        this["type"] = type.name
        // targetDate holds the default getDateText output rather than a raw date.
        this["targetDate"] = getDateText()
    }
}

/**
 * 加载图片，如果图片url为空则使用默认图片占位
 */
fun <T> RequestBuilder<T>.loadMomentImage(moment: Moment): RequestBuilder<T> {
    val url = moment.image

    return if (url.isNullOrEmpty()) {
        load(R.drawable.default_picture)
    } else {
        // Urls containing file.bmob.cn get the same placeholder as empty ones.
        if (url.contains("file.bmob.cn")) {
            load(R.drawable.default_picture)
        } else {
            load(url)
        }
    }
}

suspend fun Moment.setPrimaryColorToBg(view: View) {
    // -1 means no stored colour; any other value is applied without loading the image.
    if (imagePrimaryColor != -1) {
        view.setBackgroundColor(imagePrimaryColor)
    } else {
        try {
            // Glide's blocking submit().get() and Palette generation run on the IO dispatcher, and
            // the background is set back on the caller's context.
            val dominantColor: Int = withContext(Dispatchers.IO) {
                val futureTarget = GlideHelper.with(view.context)
                        .asBitmap()
                        .load(momentImage(this@setPrimaryColorToBg, view.context))
                        .submit()
                val swatch = try {
                    val bitmap = futureTarget.get()
                    Palette.from(bitmap).generate()
                } finally {
                    // The finally clears the Glide target even when loading or palette generation
                    // throws.
                    GlideHelper.with(view.context).clear(futureTarget)
                }
                // Palette returns DEFAULT_COLOR when it finds no dominant swatch.
                swatch.getDominantColor(WidgetConstants.DEFAULT_COLOR)
            }
            view.setBackgroundColor(dominantColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

val Moment.targetDateTime: DateTime
    /**
     * The JvmName keeps this getter from compiling to the same JVM signature as getTargetDateTime.
     */
    @JvmName("targetDateTimeOf") get() = getTargetDateTime()

fun Moment.getDetailSummary(): String = getDetailText()

fun Moment.getProgressValue(): Int = getProgressPercent()

/** The text shared along with a moment: its name and date, then its note if it has one. */
fun Moment.toShareText(): String = buildString {
    append(name).append(" ").append(getDateText())
    if (!note.isNullOrEmpty()) append("\n").append(note)
}
