/*
 * For each requested period code, computes the fraction of the current day, week, month or year
 * that is still left, measured from one shared "now". Results are keyed by the code, and unknown
 * codes are skipped.
 */
package com.briverex.itime.util

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

object TimeProgressUtils {

    private const val SECONDS_PER_DAY_INT = 24 * 60 * 60
    private val SECONDS_PER_DAY = SECONDS_PER_DAY_INT.toFloat()
    private val SECONDS_PER_WEEK = 7 * SECONDS_PER_DAY

    fun getSecondsPerDay(): Float {
        return SECONDS_PER_DAY
    }

    fun getSecondsPerWeek(): Float {
        return SECONDS_PER_WEEK
    }

    // 周期类型：0 日，1 周，2 月，3 年
    fun calculateProgress(periodType: List<Int>): HashMap<Int, Float> {
        // Each value divides the seconds from now to the period end by the period length, so it
        // runs from near 1 at the period start down toward 0 at its end.
        val result = HashMap<Int, Float>()
        val now = DateTime.now()
        var percent = 0f
        periodType.forEach { period ->
            when (period) {
                0 -> {
                    // Remaining seconds until tomorrow's local midnight, over a fixed 86400. At
                    // 18:00 this gives 21600 / 86400 = 0.25.
                    val secondsEnd = LocalDate().plusDays(1)
                        .toDateTimeAtStartOfDay()
                    val secondsDiff = Duration(now, secondsEnd).toStandardSeconds().seconds
                    percent = secondsDiff / (SECONDS_PER_DAY)
                    result[period] = percent
                }

                1 -> {
                    // Joda numbers Monday 1 through Sunday 7, so the end is the next Monday's
                    // midnight. On Wednesday (3) that is 5 days ahead, divided by a fixed 604800
                    // seconds.
                    val week = 8 - (now.dayOfWeek)
                    val weekEnd = now.plusDays(week).toLocalDate()
                    val secondsEnd = weekEnd.toDateTimeAtStartOfDay()
                    val secondsDiff = Duration(now, secondsEnd).toStandardSeconds().seconds
                    percent = secondsDiff / (SECONDS_PER_WEEK)
                    result[period] = percent
                }

                2 -> {
                    val monthFirst = DateTime(
                        now.year,
                        now.monthOfYear,
                        1,
                        0,
                        0
                    )
                    // The month length comes from the calendar, so a 30-day month divides by
                    // 2592000 seconds and February by its real length.
                    val monthEnd = monthFirst.plusMonths(1)
                    val monthDiff = Duration(monthFirst, monthEnd).toStandardSeconds()
                    val secondsDiff = Duration(now, monthEnd).toStandardSeconds()
                    percent = secondsDiff.seconds.toFloat() / monthDiff.seconds
                    result[period] = percent
                }

                3 -> {
                    val yearFirst = DateTime(
                        now.year,
                        1,
                        1,
                        0,
                        0
                    )
                    // The year length likewise follows the calendar. At midnight on 1 July of a
                    // 365-day year, 184/365 ≈ 0.50 remains.
                    val yearEnd = yearFirst.plusYears(1)
                    val yearDiff = Duration(yearFirst, yearEnd).toStandardSeconds()
                    val secondsDiff = Duration(now, yearEnd).toStandardSeconds()
                    percent = secondsDiff.seconds.toFloat() / yearDiff.seconds
                    result[period] = percent
                }
            }
        }
        return result
    }
}
