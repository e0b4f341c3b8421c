/*
 * Holds one calendar event for display: a name and start time, plus an optional note, an all-day
 * flag and a recurrence rule string. getTimeString picks its text form from the all-day flag, and
 * equality covers only the name, note and start time.
 */
package com.briverex.itime.bean

import com.briverex.itime.util.formatDateTime
import java.util.Objects
import org.joda.time.LocalDateTime

class SimpleCalendarEvent(
    var name: String,
    var startTime: LocalDateTime
) {
    var note: String? = null
    var isAllDay: Boolean = false
    var rrule: String? = null

    fun getTimeString(): String {
        // All-day events show just the date, in the form LocalDate.toString gives, with no time
        // part.
        return if (isAllDay) {
            startTime.toLocalDate().toString()
        } else formatDateTime(startTime, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SimpleCalendarEvent::class != other::class) return false
        val that = other as SimpleCalendarEvent
        // isAllDay and rrule are left out here and in hashCode, so events differing only in those
        // compare equal; keep the two methods in step.
        return name == that.name && note == that.note && startTime == that.startTime
    }

    override fun hashCode(): Int {
        return Objects.hash(name, note, startTime)
    }

    override fun toString(): String {
        return "SimpleCalendarEvent{" +
                "name='" + name + '\''.toString() +
                ", note='" + note + '\''.toString() +
                ", startTime=" + startTime +
                ", allDay=" + isAllDay +
                ", rrule='" + rrule + '\''.toString() +
                '}'.toString()
    }


}
