package com.briverex.itime.bean

/**
 * A calendar of the system calendar provider: its _ID and display name (CalendarHelper.getCalendars).
 */
class SimpleCalendar(
    val id: Int,
    val name: String?
)
