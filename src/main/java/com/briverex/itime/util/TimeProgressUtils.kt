package com.briverex.itime.util

import org.joda.time.c
import org.joda.time.k_2
import org.joda.time.t_2

object TimeProgressUtils {

    /**
     * 86,400 seconds per day, so a week is 604,800.
     */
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
        // Period values other than 0 to 3 are skipped and have no key. A repeated value overwrites
        // its key, and an empty list gives an empty map.
        val result = HashMap<Int, Float>()
        val now = c.m1()
        var percent = 0f
        periodType.forEach { period ->
            when (period) {
                0 -> {
                    val secondsEnd = t_2().T0(1)
                        .v1()
                    val secondsDiff = k_2(now, secondsEnd).Q0().H0()
                    // Day and week divide by fixed second counts. Month and year divide by the
                    // span from the period start to the computed end.
                    percent = secondsDiff / (SECONDS_PER_DAY)
                    result[period] = percent
                }

                1 -> {
                    val week = 8 - (now.c0())
                    val weekEnd = now.B1(week).O1()
                    val secondsEnd = weekEnd.v1()
                    val secondsDiff = k_2(now, secondsEnd).Q0().H0()
                    percent = secondsDiff / (SECONDS_PER_WEEK)
                    result[period] = percent
                }

                2 -> {
                    val monthFirst = c(
                        now.year,
                        now.monthOfYear,
                        1,
                        0,
                        0
                    )
                    val monthEnd = monthFirst.G1(1)
                    val monthDiff = k_2(monthFirst, monthEnd).Q0()
                    val secondsDiff = k_2(now, monthEnd).Q0()
                    // Converting to Float first avoids integer division. For example, 1,296,000 /
                    // 2,592,000 gives 0.5 here but 0 as Int.
                    percent = secondsDiff.H0().toFloat() / monthDiff.H0()
                    result[period] = percent
                }

                3 -> {
                    val yearFirst = c(
                        now.year,
                        1,
                        1,
                        0,
                        0
                    )
                    val yearEnd = yearFirst.J1(1)
                    val yearDiff = k_2(yearFirst, yearEnd).Q0()
                    val secondsDiff = k_2(now, yearEnd).Q0()
                    percent = secondsDiff.H0().toFloat() / yearDiff.H0()
                    result[period] = percent
                }
            }
        }
        return result
    }
}
