/*
 * Reads and maintains per-day almanac records whose localDate is stored as a Date at the start of
 * that day. Every query converts a LocalDate the same way so that records match. A lookup by date
 * deletes duplicate records for that date. The holiday queries walk records in ascending date
 * order, checking status 1, to find upcoming festivals, the next vacation and the edges of a run
 * of status-1 days.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.Huangli
import com.briverex.itime.bean.Huangli_
import com.briverex.itime.bean.Huangli_.festival
import com.briverex.itime.bean.Huangli_.localDate
import com.briverex.itime.bean.Huangli_.status
import com.briverex.itime.bean.Huangli_.term
import com.briverex.itime.db.DBBox
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.joda.time.LocalDate

object HuangLiRepository {
    private fun getBox(): Box<Huangli> = DBBox.huangLiBox

    fun exists(id: Long) = getBox().contains(id)

    fun findByDate(date: LocalDate): Huangli? {
        // Matching is exact on the start of the day in the default time zone, so a stored time
        // other than that instant does not match.
        val builder = getBox().query().equal(localDate, date.toDateTimeAtStartOfDay().toDate())
        val list = builder.build().find()
        return when {
            list.isEmpty() -> null
            list.size == 1 -> list[0]
            else -> {
                // Keep the first entry for the date and drop duplicates
                val first = list.removeFirst()
                // Each remaining duplicate is deleted, so later lookups for this date find one
                // record.
                list.forEach {
                    getBox().remove(it)
                }
                first
            }
        }
    }

    fun findNextFestivals(): List<Huangli> {
        val date = LocalDate.now()

        // Festival must be non-null and non-empty, and results start today inclusive in ascending
        // order, so the first element is the nearest festival.
        return getBox().query().greaterOrEqual(localDate, date.toDateTimeAtStartOfDay().toDate())
            .notNull(festival).notEqual(festival, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(localDate).build().find()
    }

    fun findNextVacation(): Huangli? {
        val date = LocalDate.now()
        // Returns the earliest record from today with status 1 and a non-empty term, or null when
        // there is none.
        return getBox().query().greaterOrEqual(localDate, date.toDateTimeAtStartOfDay().toDate())
            .equal(status, 1)
            .notEqual(term, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(localDate).build().find().firstOrNull()
    }

    /**
     * Looks back over a window from 7 days earlier up to the given day and returns the earliest
     * status-1 record in it. Example: the given day is the 10th and the 6th to 10th have status 1,
     * so the window runs from the 3rd to the 10th and the 6th is returned. If the 3rd already has
     * status 1 (index 0), or no record has status 1, the given record is returned.
     */
    fun findVacationFirstDay(huangli: Huangli) : Huangli {
        val date = huangli.localDate.minusDays(7)
        val end = huangli.localDate
        val find = getBox().query()
            .greaterOrEqual(localDate, date.toDateTimeAtStartOfDay().toDate())
            .lessOrEqual(localDate, end.toDateTimeAtStartOfDay().toDate())
            .order(localDate).build().find()
    val indexOfFirstHoliday = find.indexOfFirst { it.status == 1 }
    return when (indexOfFirstHoliday) {
        -1 -> huangli
        0 -> {
            huangli
        }
        else -> {
            find[indexOfFirstHoliday]
        }
    }
    }

    /**
     * Looks ahead over 15 days and returns the record before the first one whose status is not 1.
     * Example: the 10th to 12th have status 1 and the 13th does not, so index 3 returns the 12th.
     * If the given day itself is not status 1, or every record in the window is status 1, the
     * given record is returned.
     */
    fun findVacationLastDay(huangli: Huangli): Huangli {
        val date = huangli.localDate
        val end =  huangli.localDate.plusDays(15)
        val find = getBox().query()
            .greaterOrEqual(localDate, date.toDateTimeAtStartOfDay().toDate())
            .lessOrEqual(localDate, end.toDateTimeAtStartOfDay().toDate())
            .order(localDate).build().find()
        val indexOfFirstNotHoliday = find.indexOfFirst { it.status != 1 }
        return when (indexOfFirstNotHoliday) {
            -1 -> huangli
            0 -> {
                huangli
            }
            else -> {
                find[indexOfFirstNotHoliday - 1]
            }
        }
    }

    fun get(id: Long): Huangli? = getBox().get(id)

    fun put(huangli: Huangli) {
        getBox().put(huangli)
    }

    fun removeAll() = getBox().removeAll()
    /**
     * Removes every record on that date and returns how many were removed.
     */
    fun removeByDate(date: LocalDate): Long = getBox().query().equal(
        Huangli_.localDate, date.toDateTimeAtStartOfDay().toDate()
    ).build().remove()
}
