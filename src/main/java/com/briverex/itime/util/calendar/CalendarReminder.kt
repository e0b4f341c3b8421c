/*
 * Represents one row of the system calendar's Reminders table, tied to an event through eventId. A
 * new reminder is built with the constructor and stored by insertReminder, which returns the
 * provider's row ID. findReminder reads an existing row back, including its ID. insertReminder
 * does not write the new ID into reminderId.
 */
package com.briverex.itime.util.calendar

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.blankj.utilcode.util.LogUtils

/**
 * minutes is the lead time before the event's start, so the default 0 fires at the start itself.
 * reminderId stays -1 unless the object came from findReminder.
 */
class CalendarReminder(
  var eventId: Long,
  var minutes: Int = 0,
  var method: Int = CalendarContract.Reminders.METHOD_ALARM,
  var reminderId: Long = -1L,
) {
  companion object {
    fun reminderExists(context: Context, id: Long): Boolean =
      CalendarRecordChecker.recordExists(
        context, id, CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders._ID)

    @SuppressLint("Range")
    fun findReminder(
      context: Context,
      reminderId: Long,
    ): CalendarReminder? {
      // The query selects by _ID with the reminder ID bound as the argument. When the resolver
      // returns no cursor, the method returns null at once.
      val cursor =
        context.contentResolver.query(
          CalendarContract.Reminders.CONTENT_URI,
          arrayOf(
            CalendarContract.Reminders.EVENT_ID,
            CalendarContract.Reminders.MINUTES,
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders._ID),
          "${CalendarContract.Reminders._ID} =? ",
          arrayOf(reminderId.toString()),
          null,
        )
          ?: return null
      if (cursor.count > 0) {
        // The cursor starts before the first row, so one move lands on row 0. IDs are unique, so
        // only that row is read.
        cursor.moveToNext()
        val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID))
        val minutes = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES))
        val method = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.METHOD))
        // Reading _ID back fills reminderId, so a found reminder carries its row ID, unlike one
        // built through the constructor.
        val _id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Reminders._ID))
        val reminder = CalendarReminder(eventId, minutes, method, _id)
        cursor.close()
        return reminder
      }
      cursor.close()
      return null
    }
  }

  // 插入CalendarReminder并返回提醒ID
  fun insertReminder(context: Context): Long? {
    val uri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, toContentValues())
    // The ID is the URI's last path segment, for example 7 from ".../reminders/7". A null URI maps
    // to -1 and then to a null result.
    val id: Long = uri?.lastPathSegment?.toLong() ?: -1
    if (id == -1L) {
      LogUtils.d("reminderID invalidate -1L")
      return null
    }
    return id
  }

  fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put(CalendarContract.Reminders.MINUTES, minutes)
    values.put(CalendarContract.Reminders.EVENT_ID, eventId)
    // 提醒方式固定写入闹钟方式
    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALARM)
    return values
  }
}
