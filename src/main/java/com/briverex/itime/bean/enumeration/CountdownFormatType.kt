/*
 * Lists the countdown display formats, each with a stable integer id, and that id is the value
 * that gets persisted. The nested ObjectBox converter writes the id and reads it back, and valueOf
 * maps raw ints the same way; both fall back to YDHms. toPeriodType turns a format into a Joda
 * PeriodType with milliseconds dropped, and nextType cycles through the ids in order.
 */
package com.briverex.itime.bean.enumeration

import io.objectbox.converter.PropertyConverter
import org.joda.time.PeriodType

enum class CountdownFormatType(val id: Int) {
    YDHms(0), DHms(1), YMDHms(2), YWDHms(3), YMWDHms(4), Hms(5), ms(6), s(7);

    companion object {
        /**
         * Any value outside 1..7, including 0 and negatives, yields YDHms.
         */
        fun valueOf(value: Int): CountdownFormatType {
            return when (value) {
                1 -> DHms
                2 -> YMDHms
                3 -> YWDHms
                4 -> YMWDHms
                5 -> Hms
                6 -> ms
                7 -> s
                else -> YDHms
            }
        }

        fun nextType(type: CountdownFormatType, allowTimeUnits: Boolean): CountdownFormatType {
            // Wraps with modulo 8, so from s (id 7) the next id is 0, which is YDHms. When time
            // units are not allowed, Hms, ms and s are skipped by recursion, so from YMWDHms the
            // steps go 5, 6, 7 and land on YDHms.
            val newType = valueOf((type.id + 1) % 8)
            return if (!allowTimeUnits && (Hms === newType || ms === newType || s === newType)) {
                nextType(newType, allowTimeUnits)
            } else newType
        }

        /**
         * Returns the same number as id; keep the two in step when adding a format.
         */
        fun intValueOf(countdownFormatType: CountdownFormatType): Int {
            return when (countdownFormatType) {
                YDHms -> 0
                DHms -> 1
                YMDHms -> 2
                YWDHms -> 3
                YMWDHms -> 4
                Hms -> 5
                ms -> 6
                s -> 7
                else -> 0
            }
        }
    }

    fun toPeriodType(): PeriodType {
        return when (this) {
            YDHms -> PeriodType.yearDayTime().withMillisRemoved()
            YMDHms -> PeriodType.yearMonthDayTime().withMillisRemoved()
            YMWDHms -> PeriodType.standard().withMillisRemoved()
            YWDHms -> PeriodType.yearWeekDayTime().withMillisRemoved()
            DHms -> PeriodType.dayTime().withMillisRemoved()
            Hms -> PeriodType.time().withMillisRemoved()
            // Leaves only minutes and seconds.
            ms -> PeriodType.time().withHoursRemoved().withMillisRemoved()
            s -> PeriodType.seconds().withMillisRemoved()
            else -> PeriodType.yearMonthDayTime().withMillisRemoved()
        }
    }

    class CountdownFormatTypeConverter : PropertyConverter<CountdownFormatType, Int> {
        override fun convertToDatabaseValue(entityProperty: CountdownFormatType?): Int {
            return entityProperty?.id ?: YDHms.id
        }

        override fun convertToEntityProperty(databaseValue: Int?): CountdownFormatType {
            if (databaseValue == null) {
                return YDHms
            }
            return values().firstOrNull { databaseValue == it.id } ?: YDHms
        }
    }

}
