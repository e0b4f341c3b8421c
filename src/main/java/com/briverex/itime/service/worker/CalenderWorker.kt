/*
 * Mirrors the stored calendar-event records into the device calendar and keeps each event's
 * reminder in step with its moment's alarm. doWork runs updateCalendar only when WorkUtils reports
 * calendar events. updateCalendar checks permissions and the calendar id, then handles each record
 * in one of three ways. It drops records whose moment is missing or has deleteAt set, creates an
 * event for a record without one, or refreshes or re-creates an existing event. syncEvent saves
 * the new event id on the record before syncReminder deletes, updates or inserts the Reminders
 * rows keyed by that id.
 */
package com.briverex.itime.service.worker

import android.content.Context
import android.content.ContentValues
import android.provider.CalendarContract
import android.util.Log
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.util.CalendarHelper
import com.briverex.itime.util.WorkUtils
import app.moment.AlarmRepository

class CalenderWorker(val context: Context, workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {

    val logTag = "CalenderWorker"

    /**
     * 同步事件
     * @param moment 事件
     * */
    private fun syncEvent(event: CalendarEvent, moment: Moment) {
        // When insertMomentEvent returns null, nothing is stored and no reminder is written for
        // this moment on this run.
        val eventId = CalendarHelper.insertMomentEvent(context, moment)
        if (eventId != null) {
            event.eventId = eventId
            // Persisting the id is what later sends this record down the update branch instead of
            // inserting another event.
            CalendarEventRepository.put(event)
            syncReminder(context, eventId, moment)
        }
    }

    /**
     * 同步提醒
     * @param context 上下文
     * @param momentEventId 事件ID
     * @param data 初始化事件
     * */
    private fun syncReminder(context: Context, momentEventId: Long, data: Moment) {
        // With no alarm for the moment, every reminder row of the event is deleted; otherwise one
        // set of reminder values is updated or inserted.
        val alarm = AlarmRepository.findAlarmByMomentId(data.id)
        if (alarm == null) {
            context.contentResolver.delete(
                CalendarContract.Reminders.CONTENT_URI,
                "event_id=?",
                arrayOf("$momentEventId")
            )
        } else {
            // The query only checks whether a reminder row already exists for the event; the use
            // block below closes the cursor.
            val cursor = context.contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI, arrayOf(CalendarContract.Reminders._ID),
                CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(momentEventId.toString()), null
            )
            // This becomes the reminder's lead time in minutes, so an alarm duration of two hours
            // gives a MINUTES value of 120.
            val minutes = alarm.duration.standardMinutes

            val values = ContentValues().apply {
                put(CalendarContract.Reminders.MINUTES, minutes)
                put(CalendarContract.Reminders.EVENT_ID, momentEventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // A null cursor counts as no rows and falls through to insert; the update writes the
            // same values to every reminder row of the event.
            if (cursor?.use { it.count > 0 } == true) {
                LogUtils.d("Update Alert:${data.name},${alarm.content},$minutes")
                context.contentResolver.update(
                    CalendarContract.Reminders.CONTENT_URI,
                    values,
                    "event_id=?",
                    arrayOf(momentEventId.toString())
                )
            } else {
                LogUtils.d("Create Alert:${data.name},${alarm.content},$minutes")
                context.contentResolver.insert(
                    CalendarContract.Reminders.CONTENT_URI, values
                )
            }
        }
    }

    /**
     * 更新日历事件
     * */
    private fun updateCalendar() {
        // Both read and write calendar permission are required; without either, the whole pass is
        // skipped and the records are left as they are.
        val hasReadPermission = CalendarHelper.hasReadPermission(context)
        if (!hasReadPermission || !CalendarHelper.hasWritePermission(context)) {
            LogUtils.i(logTag, "ERROR ON UPDATING CALENDAR: MISSING PERMISSION")
            return
        }
        val calendarId = CalendarHelper.getOrCreateCalendarId(context)
        // Ids below 1 are treated as a failed lookup, and nothing is synced.
        if (calendarId < 1) {
            LogUtils.i(logTag, "日历ID有误：$calendarId")
            return
        }
        val eventDataList = CalendarEventRepository.getAll()
        Log.i(logTag, "UPDATING CALENDAR, SIZE:${eventDataList.size}")
        eventDataList.forEach { event ->
            val data = event.moment.target
            // A record whose moment link is empty or whose moment has deleteAt set is removed from
            // the calendar (only if an event was created) and from the repository.
            if (data == null || data.deleteAt != null) {
                event.eventId?.let { CalendarHelper.deleteEvent(context, it) }
                CalendarEventRepository.remove(event)
            } else {
                if (event.eventId == null) {
                    syncEvent(event, data)
                } else {
                    // A result of 0 deletes the old event and record, then syncEvent inserts a
                    // fresh event and saves the record again with the new id. Any other result
                    // keeps the event and only refreshes its reminder.
                    val result = CalendarHelper.syncCalendarEvent(context, event)
                    if (result == 0) {
                        LogUtils.i("RENEW CALENDAR EVENT:${data.name}")
                        // This branch is only reached when eventId was non-null, which the
                        // non-null assertions rely on.
                        CalendarHelper.deleteEvent(context, event.eventId!!)
                        CalendarEventRepository.remove(event)
                        //重载同步
                        syncEvent(event, data)
                    } else {
                        //同步提醒
                        syncReminder(context, event.eventId!!, data)
                    }
                }
            }
        }
    }

    /***工作*/
    override fun doWork(): Result {
        // Every path returns success; this worker never reports failure or retry to WorkManager.
        if (WorkUtils.hasCalendarEvents()) {
            //更新日历事件
            updateCalendar()
        }
        return Result.success()
    }
}
