/*
 * Reads and writes the device calendar through the CalendarContract content provider.
 * getOrCreateCalendarId resolves a local calendar named after the app, creating it on first use,
 * and event listing, insert and sync all target that id. buildCalendarEvent turns Moments into
 * CalendarEvent2 values, which are then inserted or updated. Deletes and calendar listings go
 * straight to the content resolver. Insert checks write permission and event deletion checks both
 * read and write, while the queries assume read access is already held.
 */
package com.briverex.itime.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.constants.WidgetConstants
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.SimpleCalendar
import com.briverex.itime.bean.SimpleCalendarEvent
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.util.calendar.CalendarEvent2
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.ext.getTargetDateTime
import java.util.TimeZone
import org.joda.time.DateTime

@SuppressLint("Range")
object CalendarHelper {

    /**
     * Positions within CALENDAR_PROJECTION: index 0 is _ID and index 2 is CALENDAR_DISPLAY_NAME,
     * so reordering the projection requires changing these.
     */
    private const val NAME_COLUMN_INDEX: Int = 2
    private const val ID_COLUMN_INDEX: Int = 0
    /**
     * Shared by calendarExists, getCalendarCount, getCalendars and getProjection.
     */
    private val CALENDAR_PROJECTION: Array<out String> = arrayOf(
        CalendarContract.Calendars._ID,                           // 0
        CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
        CalendarContract.Calendars.OWNER_ACCOUNT                  // 3
    )


    fun getCalendarEvents(context: Context): MutableList<SimpleCalendarEvent> {
        return getCalendarEventsById(context)
    }

    /**
     * Evaluating the default calendarId calls getOrCreateCalendarId, so listing events may create
     * the app calendar as a side effect.
     */
    fun getCalendarEventsById(
        context: Context,
        calendarId: Int = getOrCreateCalendarId(context)
    ): MutableList<SimpleCalendarEvent> {
        val now = DateTime()
        val eventList = mutableListOf<SimpleCalendarEvent>()
        // Only events that start strictly after the current instant in the given calendar are
        // returned; an event starting exactly now is excluded.
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events.CALENDAR_ID,  //0
                CalendarContract.Events.TITLE,        //1
                CalendarContract.Events.DESCRIPTION,  //2
                CalendarContract.Events.DTSTART,      //3
                CalendarContract.Events.EVENT_LOCATION,//4
                "allDay",//5
                "rrule",//6
            ),
            "${CalendarContract.Events.DTSTART} > ? and ${CalendarContract.Events.CALENDAR_ID} = ?",
            arrayOf(now.millis.toString(), calendarId.toString()),
            null
        )
            ?: return eventList
        // moveToFirst returns false on an empty cursor, but count is then 0, so the loop never
        // reads a row.
        cursor.moveToFirst()
        val sum = cursor.count
        // Columns 1, 2, 4 and 6 are read by position and must match the projection order above.
        for (i in 0 until sum) {
            val title = cursor.getString(1)
            val startTime =
                DateTime(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DTSTART)).toLong()).toLocalDateTime()
            val newEvent = SimpleCalendarEvent(title, startTime)
            // A row is skipped when eventList already contains an equal SimpleCalendarEvent, so
            // duplicate rows appear only once.
            if (!eventList.contains(newEvent)) {
                val note = cursor.getString(2)
                val location = cursor.getString(4)
                val allDay = cursor.getInt(cursor.getColumnIndex("allDay"))
                // The note is the description, then a newline only if both parts exist, then the
                // location label and the location. Example: description "Bring gifts" with
                // location "Park" gives "Bring gifts\n" + label + "Park"; with no description it
                // is just label + "Park".
                val note_s = StringBuilder()
                if (!TextUtils.isEmpty(note)) {
                    note_s.append(note)
                }
                if (!TextUtils.isEmpty(location)) {
                    if (!TextUtils.isEmpty(note)) {
                        note_s.append("\n")
                    }
                    note_s.append(context.getString(R.string.location)).append(location)
                }
                // Only an allDay value of exactly 1 counts as all-day.
                newEvent.isAllDay = allDay == 1
                newEvent.note = note_s.toString()
                newEvent.startTime = startTime
                val repeatRule: String? = cursor.getString(6)
                // An event without a repeat rule keeps whatever rrule value SimpleCalendarEvent
                // starts with.
                if (!repeatRule.isNullOrEmpty()) {
                    newEvent.rrule = repeatRule
                }
                eventList.add(newEvent)
                LogUtils.d(newEvent)
            }
            cursor.moveToNext()
        }
        cursor.close()
        return eventList
    }

    /**
     * Returns the _ID of the first calendar whose NAME equals calendarName, or -1 when none
     * matches or the query returns null.
     */
    private fun findCalendarIdByName(context: Context, calendarName: String): Int {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars._ID
            ),
            CalendarContract.Calendars.NAME + " = ?",
            arrayOf(calendarName),
            null
        )
        var id = -1
        if (cursor != null) {
            if (cursor.moveToNext()) {
                id =
                    cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
            cursor.close()
        }
        return id
    }

    /**
     * True when at least one calendar row has this _ID; a null cursor counts as absent.
     */
    private fun calendarExists(context: Context, id: Int): Boolean {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            CALENDAR_PROJECTION,
            CalendarContract.Calendars._ID + " = ?",
            arrayOf(id.toString()),
            null
        )
        val count: Int = if (cursor != null) {
            cursor.count
        } else {
            0
        }
        cursor?.close()
        return count > 0
    }

    /**
     * The description is the date label followed by the date text, with a note line added only
     * when the note is non-empty.
     */
    private fun buildCalendarEvent(context: Context, event: Moment, calendarId: Long) : CalendarEvent2{
        val title = CountdownBuilder(context)
            .setMoment(event)
            .setNormalize(true)
            .setShowName(true)
            .build()
        val des = StringBuilder()
        des.append("${context.getString(R.string.date)}")
        des.append(": ${event.getDateText()}")
        if (!TextUtils.isEmpty(event.note)) {
            des.append("\n${context.getString(R.string.note)}: ${event.note}")
        }
        val values = ContentValues()
        // A moment without a time is placed at 09:00 on its solar date in the default time zone.
        // Otherwise getTargetDateTime supplies the start, and its millis become the event start.
        val targetDate = if (event.time == null) {
            values.put(CalendarContract.Events.ALL_DAY, "1")
            DateTime(
                event.solarDate.year,
                event.solarDate.monthOfYear,
                event.solarDate.dayOfMonth,
                9, 0
            )
        } else {
            event.getTargetDateTime()
        }
        return CalendarEvent2(calendarId, title.toString(), des.toString(), targetDate.millis)
    }

    /**
     * Returns null for a null moment or when WRITE_CALENDAR is not granted; otherwise returns
     * whatever insertEvent gives for the new event in the app calendar.
     */
    fun insertMomentEvent(context: Context, event: Moment?): Long? {
        if (event == null) {
            return null
        }
        return if (hasWritePermission(context)) {
            val calendarId = getOrCreateCalendarId(context)
            buildCalendarEvent(context, event, calendarId.toLong()).insertEvent(context)
        } else {
            null
        }
    }
    /**
     * Returns 0 when the record has no moment target, or when the app calendar can be neither
     * found nor created (createCalendar yields -1). Otherwise it rewrites the provider event
     * stored in eventId with freshly built fields.
     */
    fun syncCalendarEvent(context: Context, calendarEvent: CalendarEvent): Int {
        val momentTarget = calendarEvent.moment?.target ?:return 0
        val calendarId = getOrCreateCalendarId(context)
        return if (calendarId < 1) {
            0
        } else {
            val updateId = calendarEvent.eventId
            buildCalendarEvent(context, momentTarget, calendarId.toLong()).updateEvent(context,updateId)
        }

    }


    /**
     * Returns the shared projection array itself, so a caller that writes into it changes the
     * projection used by every query here.
     */
    fun getProjection(): Array<out String> {
        return CALENDAR_PROJECTION
    }

    /**
     * Deletes by the id found for the name; -1 from findCalendarIdByName means nothing is deleted.
     * Only the first calendar with that name is removed.
     */
    fun deleteCalendar(context: Context, calendarName: String = getAppCalendarName(context)) {
        val id = findCalendarIdByName(context, calendarName)
        if (id > 0) {
            context.contentResolver.delete(
                CalendarContract.Calendars.CONTENT_URI,
                "${CalendarContract.Calendars._ID} = ?",
                arrayOf(id.toString())
            )
        }
    }

    /**
     * The same name is used as calendar name, display name, account name and owner, which lets
     * findCalendarIdByName find the calendar again by NAME.
     */
    fun createCalendar(context: Context,calendarName: String = getAppCalendarName(context)): Int {
        val timeZone = TimeZone.getDefault()
        // name the calendar something that makes sense for you
        val calName = calendarName

        // the name that will appear on the calendar list on the selected account
        val calDisplayName = calendarName

        val accountName = calendarName

        // the accountType is google, exchange, etc.  For the my CalendarId, I am using LOCAL
        val accountType = CalendarContract.ACCOUNT_TYPE_LOCAL

        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, calName)
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calDisplayName)
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, WidgetConstants.DEFAULT_COLOR)
        values.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_ROOT
        )
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 0)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        // The calendar provider accepts new calendars only from a sync adapter, so the insert
        // marks the caller as one and names the local account in the URI.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL
            )
            .build()
        val result = context.contentResolver.insert(uri, values)
        // Returns -1 when the insert fails, otherwise the new row's id narrowed to Int.
        return if (result == null) -1 else ContentUris.parseId(result).toInt()
    }

    /**
     * Reuses the first calendar found under the app name and otherwise creates one, so the result
     * is -1 only if creation also fails.
     */
    fun getOrCreateCalendarId(context: Context): Int {
        val myName = getAppCalendarName(context)
        val id = findCalendarIdByName(context, myName)
        return if (id == -1 ) {
           createCalendar(context, myName)
        } else {
            id
        }
    }

    /**
     * Deletes the provider event of every stored record. Each record needs a non-null eventId,
     * because the !! throws otherwise.
     */
    fun removeAllEvents(context: Context) {
        val list =
            CalendarEventRepository.getAll()
        list.forEach { deleteEvent(context, it.eventId!!) }
    }

    /**
     * Returns the number of rows deleted, or 0 when eventId is null or either calendar permission
     * is missing.
     */
    fun deleteEvent(context: Context, eventId: Long?): Int {
        if (eventId != null && hasCalendarPermissions(context)) {
            LogUtils.d("Remove calendar event:$eventId")
            val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            return context.contentResolver.delete(deleteUri, null, null)
        }
        return 0
    }

    /**
     * Opens the event in whichever app handles ACTION_VIEW for its content URI; startActivity
     * throws ActivityNotFoundException when no app does.
     */
    fun viewEvent(context: Context, eventId: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val it = Intent(Intent.ACTION_VIEW).setData(uri)
        context.startActivity(it)
    }

    /**
     * Counts every calendar the provider returns, across all accounts, and returns 0 when the
     * query returns null.
     */
    fun getCalendarCount(context: Context): Int {
        @SuppressLint("MissingPermission") val cursor: Cursor? =
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                CALENDAR_PROJECTION,
                null,  //Selection is null
                null,  //SelectionArgs is null
               null
            )
        return if (cursor != null) {
            val count: Int = cursor.count
            cursor.close()
            count
        } else {
            0
        }
    }


    @SuppressLint("MissingPermission")
    fun getCalendars(context: Context): List<SimpleCalendar>  {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            CALENDAR_PROJECTION,
            null,
            null,
            null
        )
        val list = mutableListOf<SimpleCalendar>()

        // A null cursor skips the loop and yields an empty list; each row contributes its _ID and
        // display name.
        while (cursor != null && cursor.moveToNext()) {
            val id = cursor.getInt(ID_COLUMN_INDEX)
            val name = cursor.getString(NAME_COLUMN_INDEX)
            list.add(SimpleCalendar(id, name))
        }
        cursor?.close()
        return list
    }


    fun getAppCalendarName(context: Context):String {
        return context.getString(R.string.app_name)
    }

    fun hasReadPermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_CALENDAR
        ) == PERMISSION_GRANTED)
    }

    fun hasWritePermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_CALENDAR
        ) == PERMISSION_GRANTED)
    }

    /**
     * True only when both WRITE_CALENDAR and READ_CALENDAR are granted.
     */
    fun hasCalendarPermissions(context: Context): Boolean {
        return hasWritePermission(context) && hasReadPermission(context)
    }

}
