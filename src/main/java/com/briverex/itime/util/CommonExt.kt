package com.briverex.itime.util

import android.graphics.drawable.Animatable
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.ImageView
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.isLocalDateZero
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

fun absInt(value: Int): Int = abs(value)

fun Long.absLong(): Long = abs(this)

fun toPx(dp: Int): Int = dpToPx(dp)

/** Starts the image's animated vector again, e.g. after its icon was swapped. */
fun ImageView.resumeAnimatedVector() {
    (drawable as? Animatable)?.start()
}

/** A short tick of vibration, as feedback for a swipe. */
fun Vibrator.vibrateShort() {
    vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}

/** yyyy-MM-dd, with HH:mm after it when withTime is true. */
fun formatDateTime(dateTime: LocalDateTime, withTime: Boolean): String =
    dateTime.toString(if (withTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd")

fun DateTime.formatHourMinute(): String = toString("HH:mm")

fun DateTime.formatWithPattern(pattern: String): String = toString(pattern)

/** Whether the date falls on today. */
fun isDefaultDate(dateTime: DateTime): Boolean = dateTime.toLocalDate().isLocalDateZero()

@JvmName("absIntOf")
fun Int.absInt(): Int = abs(this)
