/*
 * Reads event rows from the device contacts provider and turns birthdays into SimpleContact
 * entries that all hold a solar LocalDate. queryEventCursor supplies the rows. getContactBirthdays
 * parses each START_DATE with the shared lenient formatter, or as lunar text when it contains
 * yearSuffix, and converts lunar values through TimeUtils with dateType set to 1. requestContacts
 * should come first, because the query needs contacts access, and it calls back only once that
 * group is granted.
 */
package com.briverex.itime.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.umcrash.UMCrash
import com.briverex.itime.util.ext.toLocalDate
import com.briverex.itime.util.ext.toLunar
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

object ContactBirthdayReader {

    // Contact event type whose date is stored as a lunar date
    const val TYPE_LUNAR_BIRTHDAY = 4

    val yearSuffix: String = "年"
    /**
     * The optional parsers are tried in order, so "yyyyMMdd", "yyyy-MM-dd" and year-less "--MM-dd"
     * text all parse. A year-less value takes the default year, which is read once when this lazy
     * value is first used and then kept; "--03-15" becomes day 15 of month 3 in that year.
     */
    val dateTimeFormat: DateTimeFormatter by lazy {
        val today = LocalDate.now()
        DateTimeFormatterBuilder()
            .appendOptional(DateTimeFormat.forPattern("yyyyMMdd").parser)
            .appendOptional(DateTimeFormat.forPattern("yyyy-MM-dd").parser)
            .appendOptional(DateTimeFormat.forPattern("--MM-dd").parser)
            .toFormatter()
            .withDefaultYear(today.year)
    }

    private fun queryEventCursor(context: Context): Cursor? {
        val uri: Uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Event.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Event.CONTACT_ID,
            ContactsContract.CommonDataKinds.Event.START_DATE,
            ContactsContract.CommonDataKinds.Event.TYPE
        )
        // Only rows whose MIMETYPE equals the event item type match, which excludes the other data
        // kinds sharing the Data table.
        val selection = "${ContactsContract.Data.MIMETYPE}= ?  "
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
        return context.contentResolver.query(uri, projection, selection, selectionArgs, null)
    }

    /**
     * Data-class equality means identical rows collapse into one set entry; a null cursor yields
     * an empty set.
     */
    fun getContactBirthdays(context: Context): HashSet<SimpleContact> {
        val calendars = HashSet<SimpleContact>()
        val cursor = queryEventCursor(context) ?: return calendars
        val eventDate = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)
        val eventName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.DISPLAY_NAME)
        val eventType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)
        while (cursor.moveToNext()) {
            val name = cursor.getString(eventName)
            val bDay = cursor.getString(eventDate)
            val type = cursor.getInt(eventType)
            LogUtils.i("$bDay  $type")
            // Rows lacking a display name or a date are skipped without logging.
            if (name.isNullOrEmpty() || bDay.isNullOrEmpty()) {
                continue
            }
            // A parse failure lands in the catch, where only text containing yearSuffix gets a
            // second, lunar attempt.
            try {
                val obj = SimpleContact(
                    name,
                    dateTimeFormat.parseLocalDate(bDay)
                )
                // Type 4 events that still parse with the solar layouts hold lunar numbers: they are
                // turned into the solar day they fall on and marked lunar.
                if (type == TYPE_LUNAR_BIRTHDAY) {
                    obj.dateType = 1
                    val lunar = obj.solarDate
                    obj.solarDate = TimeUtils.normalizeLunarDate(lunar.year, lunar.monthOfYear, lunar.dayOfMonth, true)
                        .solar.toLocalDate()
                }
                calendars.add(obj)
            } catch (ex: java.lang.Exception) {
                if (bDay.indexOf("$yearSuffix") != -1) {
                    try {
                        // The lunar text goes through TimeUtils.parseLunarDate and its solar field
                        // becomes the stored date; failures are logged, not thrown, so one bad row
                        // never ends the loop.
                        val lunar = TimeUtils.parseLunarDate(bDay)
                        val data = lunar.solar
                        val obj = SimpleContact(
                            name,
                            data.toLocalDate(),
                        )
                        obj.dateType = 1
                        calendars.add(obj)
                    } catch (ex: java.lang.Exception) {
                        UMCrash.generateCustomLog("date:$bDay type:$type", "LUNAR_DATE_FORMAT")
                    }
                } else {
                    // Text without yearSuffix that no layout accepts is reported through UMCrash
                    // and dropped.
                    UMCrash.generateCustomLog("date:$bDay type:$type", "LUNAR_DATE_FORMAT")
                }
            }
        }
        cursor.close()
        return calendars
    }

    fun requestContacts(onGranted: () -> Unit) {
        PermissionUtils.permission("CONTACTS")
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    onGranted()
                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    LogUtils.d(permissionsDeniedForever, permissionsDenied)
                }
            }).theme { activity -> ScreenUtils.setFullScreen(activity) }.request()

    }

    /**
     * dateType 0 means the date was solar from the start; 1 means it was converted from lunar.
     */
    data class SimpleContact(
        var name: String,
        var solarDate: LocalDate,
        var dateType: Int = 0,
        var isChecked: Boolean = true
    ) {
        /**
         * Lunar entries turn the stored solar day back into lunar form with toLunar; the others
         * print the LocalDate's ISO text.
         */
        fun formatForDisplay(): String {
            if (dateType == 1) {
                return solarDate.toLunar().toString()
            }
            return solarDate.toString()
        }
    }

}
