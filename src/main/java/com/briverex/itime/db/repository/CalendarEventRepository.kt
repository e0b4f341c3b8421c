/*
 * Wraps the calendar event box from DBBox with lookups, counts and writes, and DBBox.open must
 * have run before any of them. Only put changes data before saving it: it stamps updateAt with the
 * current time and then returns the id the box stores the event under.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.db.DBBox
import org.joda.time.DateTime

object CalendarEventRepository {

    fun remove(event: CalendarEvent) {
        DBBox.calendarEventBox.remove(event)
    }

    fun remove(id: Long) {
        DBBox.calendarEventBox.remove(id)
    }

    fun count(): Long = DBBox.calendarEventBox.count()

    /**
     * Ids below 1 return false without a lookup, since ObjectBox gives stored objects ids from 1
     * upward.
     */
    fun exists(id: Long) : Boolean = if (id < 1) { false } else DBBox.calendarEventBox.get(id) != null

    fun findById(id: Long) : CalendarEvent? = DBBox.calendarEventBox.get(id)

    fun get(id: Long) : CalendarEvent? = DBBox.calendarEventBox.get(id)

    /**
     * The query has no conditions, so it returns every stored event.
     */
    fun getAll(): List<CalendarEvent> = DBBox.calendarEventBox.query().build().find()

    fun put(calendarEvent: CalendarEvent): Long {
        calendarEvent.updateAt = DateTime()
        return DBBox.calendarEventBox.put(calendarEvent)
    }

    fun removeAll(){
        DBBox.calendarEventBox.removeAll()
    }
}
