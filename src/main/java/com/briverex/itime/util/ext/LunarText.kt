package com.briverex.itime.util.ext

import com.nlf.calendar.h_2

fun h_2.monthDayText(): String {
    return "${e1()}月${Q()}"
}

/**
 * isFigure true uses toString(); otherwise year, month and day text.
 */
fun h_2.dateText(isFigure: Boolean): String {
    return if (isFigure) {
        this.toString()
    } else {
        "${W2()}年${e1()}月${Q()}"
    }
}
