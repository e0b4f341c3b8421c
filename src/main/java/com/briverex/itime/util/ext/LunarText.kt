/*
 * Builds display text for a lunar date from the library's Chinese month and day names, optionally
 * prefixed by the year.
 */
package com.briverex.itime.util.ext

import com.nlf.calendar.Lunar

fun Lunar.monthDayText(): String {
    return "${monthInChinese}月${dayInChinese}"
}

fun Lunar.dateText(isFigure: Boolean): String {
    return if (isFigure) {
        this.toString()
    } else {
        "${year}年${monthInChinese}月${dayInChinese}"
    }
}
