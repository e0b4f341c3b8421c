/*
 * Extension helpers that turn Joda-Time dates, times, instants and durations into display strings,
 * styled spans, Calendar values and lunar dates, plus a few range and ratio checks against the
 * current clock. Lunar conversion always goes from LocalDate to Solar to Lunar. The two duration
 * formatters share the same split into hours and minutes from a time-only period.
 */
package com.briverex.itime.util.ext

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import com.blankj.utilcode.util.Utils
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.briverex.itime.R
import com.briverex.itime.util.LanguageUtil

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.ReadableInstant
import org.joda.time.Interval

/**
 * Rebuilt from date fields only, so the result is midnight in the default time zone, not in this
 * instance's zone.
 */
fun DateTime.startOfDay(): DateTime =
    DateTime(year, monthOfYear, dayOfMonth, 0, 0)

/**
 * Interval includes start and excludes end, and its constructor throws if end is before start.
 */
fun <T : ReadableInstant> T.isBetween(start: ReadableInstant, end: ReadableInstant): Boolean =
    Interval(start, end).contains(this)

/**
 * True only when the instant falls within tomorrow, from tomorrow's start of day (inclusive) to
 * the following day's start (exclusive), measured from now.
 */
fun <T : ReadableInstant> T.isInNextMonth(): Boolean {
    val n = DateTime.now()
    val start = n.plusDays(1).toLocalDate().toDateTimeAtStartOfDay()
    val end = n.plusDays(2).toLocalDate().toDateTimeAtStartOfDay()
    return Interval(start, end).contains(this)
}

/**
 * Seconds and milliseconds are ignored, so 00:00:45 also counts as zero.
 */
fun LocalTime.isZeroTime(): Boolean =
    hourOfDay == 0 && minuteOfHour == 0

/**
 * True when this date equals today's date in the default zone.
 */
fun LocalDate.isLocalDateZero(): Boolean =
    LocalDate.now() == this

fun LocalTime.formatTime(): String =
    DateTimeFormat.forPattern("HH:mm").print(this)

fun LocalDate.formatMonthDay(): String =
    DateTimeFormat.forPattern("MM/dd").print(this)

fun LocalDate.formatDate(withWeekday: Boolean = false): String {
    return StringBuilder()
        .apply {
            append(DateTimeFormat.mediumDate().withLocale(LanguageUtil.currentLocale).print(this@formatDate))
            if (withWeekday) {
                append(" ")
                append(formatWeekday())
            }
        }.toString()
}

/**
 * Mode 1 selects the lunar text, and every other value falls back to the medium date format.
 */
fun LocalDate.formatDateOrLunar(mode: Int = 0): String {
    when (mode) {
        1 -> return toLunar().toString()
        else -> return formatDate()
    }
}

fun LocalDate.formatWeekday(): String =
    DateTimeFormat.forPattern("E").withLocale(LanguageUtil.currentLocale).print(this)

fun DateTime.toEpochSeconds(): Long = millis / 1000L

/**
 * Returns the share of the span from this instant to targetTime that has passed at currentTime, in
 * whole seconds. For example, start 10:00, target 12:00 and now 11:30 gives 5400 / 7200 = 0.75.
 * The result is not clamped, so times before the start give negative values and times past the
 * target exceed 1.
 */
fun DateTime.progressRatio(targetTime: DateTime, currentTime: DateTime = DateTime.now()): Float {
    val totalDuration = Duration(this, targetTime)
    val passedDuration = Duration(this, currentTime)
    return passedDuration.standardSeconds.toFloat() / totalDuration.standardSeconds
}

fun LocalDate.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, so May (5) becomes 4. Hour, minute and second keep the
    // current-time values from getInstance.
    calendar.set(year, monthOfYear - 1, dayOfMonth)
    return calendar
}

/**
 * Ends at 23:59:59.000, so the milliseconds of the final second fall after it.
 */
fun LocalDate.toEndOfDay(): DateTime =
    toDateTime(LocalTime(23, 59, 59))

fun Duration.formatDurationSpan(
    showUnit: Boolean = true,
    valueSize: Int = 18,
    unitSize: Int = 12,
    bold: Boolean = false
): SpannableStringBuilder {
    // A time-only period folds whole days into hours, so 26 hours stays 26 rather than 1 day 2
    // hours. Seconds are not shown.
    val duration = toPeriod(PeriodType.time())
    val hours = duration.hours
    val minutes = duration.minutes
    return SpannableStringBuilder().let {
        var unit = Utils.getApp().getString(R.string.count_unit_hours)
        // Whole hours print as an integer, pure minutes print with the minute unit, and mixed
        // values print as one-decimal hours. For example, 90 minutes gives 1.5, 45 minutes gives
        // 45, and zero gives 0 hours.
        if (minutes == 0) {
            it.append(hours.toString(), AbsoluteSizeSpan(valueSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (hours == 0) {
            it.append(minutes.toString(), AbsoluteSizeSpan(valueSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            unit = Utils.getApp().getString(R.string.count_unit_minute)
        } else {
            val displayHours = "%.1f".format(hours + minutes / 60f)
            it.append(displayHours, AbsoluteSizeSpan(valueSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Bold is applied before the unit is appended, so only the number is bold.
        if (bold) {
            it.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (showUnit) {
            it.append(unit, AbsoluteSizeSpan(unitSize, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        it
    }
}

/**
 * Uses the same split as formatDurationSpan, but as plain text with no minute branch: 45 minutes
 * prints as 0.8 and 2 hours prints as 2.
 */
fun Duration.formatDurationText(showUnit: Boolean = false): String {
    val duration = toPeriod(PeriodType.time())
    val hours = duration.hours
    val minutes = duration.minutes
    return StringBuilder().let {
        if (minutes == 0) {
            it.append(hours.toString())
        } else {
            val displayHours = "%.1f".format(hours + minutes / 60f)
            it.append(displayHours)
        }

        if (showUnit) {
            it.append(Utils.getApp().getString(R.string.count_unit_hours))
        }
        it.toString()
    }
}

fun Solar.toLocalDate(): LocalDate =
    LocalDate(year, month, day)

fun LocalDate.toLunar(): Lunar =
    toSolar().lunar

fun DateTime.toSolar3(): Solar =
    Solar(year, monthOfYear, dayOfMonth)

fun LocalDate.toSolar(): Solar =
    Solar(year, monthOfYear, dayOfMonth)

fun toLunar2(date: LocalDate): Lunar = date.toLunar()

fun toSolar2(date: LocalDate): Solar = date.toSolar()

fun Duration.formatDuration(): String = formatDurationText()
