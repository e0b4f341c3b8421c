/*
 * Holds one calendar event's fields and writes them to the system calendar's Events table through
 * the content resolver. toContentValues maps each field to its Events column. insertEvent and
 * updateEvent both build their values from it, so a field that is not put there is never stored.
 * insertEvent reads the new row ID from the returned URI, and updateEvent needs that ID to target
 * the row.
 */
package com.briverex.itime.util.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.blankj.utilcode.util.LogUtils
import app.constants.WidgetConstants
import java.util.TimeZone

// 日历同步内容provider：内容是系统日记表
/**
 * 日历事件的数据类，包含所有必要字段和构造方法中的默认值
 * @param calendarId     ----事件所属的日历的ID
 * @param title          ----事件的标题。
 * @param description    ----事件的附加描述信息或注释。
 * @param dtstart        ----事件的开始时间，以UTC时间的毫秒数表示。
 * @param duration       ----事件的持续时间。
 * @param hasAlarm       ----是否设置了事件提醒，0表示没有设置，1表示设置了。
 * @param timezone       ----事件所在的时区信息。
 * @param availability   ----事件的时间可用性标识，0表示忙碌，1表示空闲。
 * @param eventColor     ----事件的颜色，表示事件在日历中显示的颜色。
 */
class CalendarEvent2(
  val calendarId: Long,
  val title: String,
  val description: String,
  val dtstart: Long,
  val duration: String = "PT15M",
  val hasAlarm: Int = 0,
  val timezone: String = TimeZone.getDefault().id,
  val availability: Int = 1,
  val eventColor: Int = WidgetConstants.DEFAULT_COLOR,
) {

  // 由各字段创建contentValues
  fun toContentValues(): ContentValues =
    ContentValues().apply {
      // Every field is written, defaults included, so an update made with a default duration
      // stores "PT15M" over whatever duration the row had before.
      put(CalendarContract.Events.TITLE, title)
      put(CalendarContract.Events.DTSTART, dtstart)
      put(CalendarContract.Events.DURATION, duration)
      put(CalendarContract.Events.CALENDAR_ID, calendarId)
      put(CalendarContract.Events.DESCRIPTION, description)
      put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
      put(CalendarContract.Events.HAS_ALARM, hasAlarm)
      put(CalendarContract.Events.AVAILABILITY, availability)
      put(CalendarContract.Events.EVENT_COLOR, eventColor)
    }

  // 通过调用insertEvent方法，返回新记录的事件ID
  fun insertEvent(context: Context): Long? {
    // The provider answers with a URI ending in the new row ID, so ".../events/42" gives 42. A
    // null URI, meaning the insert was refused, falls to -1, and the method returns null.
    val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, toContentValues())
    val eventID: Long = uri?.lastPathSegment?.toLong() ?: -1
    if (eventID == -1L) {
      LogUtils.d("eventID invalidate -1L")
      return null
    }
    return eventID
  }

  // 需要事件id
  fun updateEvent(
    context: Context,
    eventId: Long,
  ): Int {
    // Appending the ID, for example 42, addresses a single row, so no selection is passed. The
    // returned row count is 0 when no event has that ID.
    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
    val rows = context.contentResolver.update(uri, toContentValues(), null, null)
    return rows
  }

  companion object {
    // 检查指定的事件 ID 是否存在于系统日历表中
    fun checkEventExists(context: Context, eventId: Long) {
      CalendarRecordChecker.recordExists(
        context, eventId, CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID)
    }
  }
}
