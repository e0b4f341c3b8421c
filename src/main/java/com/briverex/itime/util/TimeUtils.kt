/*
 * Converts between loose lunar date parts, Chinese lunar date text and the lunar library's Lunar
 * objects, and formats Joda date-times for display. normalizeLunarDate carries out-of-range months
 * and days into later months and years. parseLunarDate splits text into year, month and day before
 * building a Lunar.
 */
package com.briverex.itime.util

import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.umeng.umcrash.UMCrash
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object TimeUtils {
    fun normalizeLunarDate(year: Int, month: Int, day: Int, leap: Boolean): Lunar {
        val book = LunarYear.fromYear(year)
        var month = month
        val day = day
        var localMonth = book.getMonth(month)
        // A negative month is first looked up as given, then as its absolute value when the year
        // has no such month.
        if (localMonth == null && month < 1) {
            month = Math.abs(month)
            localMonth = book.getMonth(month)
        }
        // Months past 12 roll into the following year, so month 14 becomes month 2 of year + 1.
        if (month > 12) {
            return normalizeLunarDate(year + 1, month - 12, day, leap)
        }
        // Records the inputs in a custom crash log before the non-null assertion below.
        if (localMonth == null) UMCrash.generateCustomLog("$year-$month-$day-$leap", "CUSTOM")

        val monthSize = localMonth!!.dayCount
        // A leap date clamps the day to the month size. Otherwise surplus days move on, so day 31
        // in a 29-day month becomes day 2 of the next month.
        return if (leap) {
            Lunar(year, month, if (day > monthSize) monthSize else day)
        } else {
            if (day > monthSize) normalizeLunarDate(year, month + 1, day - monthSize, false) else Lunar(year, month, day)
        }

    }

    fun formatMediumDate(date: DateTime): String {
        val fmt = DateTimeFormat.mediumDate().withLocale(LanguageUtil.currentLocale)
        return fmt.print(date)
    }

    // 农历月份
    private val LUNAR_MONTHS = arrayOf(
        "",
        "正",
        "二",
        "三",
        "四",
        "五",
        "六",
        "七",
        "八",
        "九",
        "十",
        "冬",
        "腊"
    )

    private val CHINESE_NUMERALS = arrayOf(
        "",
        "一",
        "二",
        "三",
        "四",
        "五",
        "六",
        "七",
        "八",
        "九",
        "十",
        "十一",
        "十二"
    )

    fun parseLunarDate(lunarString: String): Lunar {
        val sb = StringBuilder(lunarString)
        val yearEnd = sb.indexOf(
            ContactBirthdayReader.yearSuffix
        )
        if (yearEnd == -1) {
            throw RuntimeException("wrong lunar date format:$lunarString")
        }
        val leapIndex = sb.indexOf("闰")
        val isLeap = leapIndex > -1
        if (isLeap) sb.delete(leapIndex, leapIndex + 1) // 去掉闰标志
        // Each character before the year suffix is mapped to its index in LunarUtil.NUMBER, and
        // the digits are joined into the year.
        val yearNum =
            sb.substring(0, yearEnd).toCharArray()
                .map { com.nlf.calendar.util.LunarUtil.NUMBER.indexOf(it.toString()).toString() }
                .reduce { acc, s -> acc + s }.toInt()
        // Removes the year together with one suffix character.
        sb.delete(0, yearEnd + 1)
        // The last two characters are the day, looked up by position in LunarUtil.DAY.
        val day = com.nlf.calendar.util.LunarUtil.DAY.indexOf(sb.substring(sb.length - 2))
        sb.delete(sb.length - 2, sb.length)
        sb.deleteCharAt(sb.indexOf("月"))
        val monthString = sb.toString()
        // The month text is tried against the traditional month names, then plain numerals. In
        // both arrays the index equals the month number.
        var month = LUNAR_MONTHS.indexOf(monthString)
        if (month == -1) month = CHINESE_NUMERALS.indexOf(monthString)
        if (month == -1) throw RuntimeException("wrong lunar date format:$lunarString")
        val lunarBook = LunarYear(yearNum)
        // A leap month is requested as a negative number, and the plain month is used if the year
        // lacks it.
        return lunarBook.getMonth(if (isLeap) month * -1 else month)?.let {
            Lunar(
                yearNum,
                it.month, day
            )
        }
            ?: Lunar(yearNum, lunarBook.getMonth(month).month, day)
    }

    fun formatTime(dateTime: DateTime): String {
        val fmt = DateTimeFormat.forPattern("HH:mm")
        return fmt.print(dateTime)
    }

}
