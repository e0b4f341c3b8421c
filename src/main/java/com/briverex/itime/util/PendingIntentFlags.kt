package com.briverex.itime.util

import android.app.PendingIntent

/**
 * PendingIntent flags. From Android 12 every PendingIntent must say whether it is mutable; none of
 * these callers lets the receiver fill in the intent, so all are immutable.
 */
object PendingIntentFlags {

    /** Immutable, and a matching PendingIntent gets its extras replaced. */
    val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    fun flags(): Int = flags

    fun flagUpdateCurrent(): Int = flags

    fun getFlagUpdateCurrent(): Int = flags

    /** Immutable only; a matching PendingIntent is reused as it is. */
    fun defaultFlags(): Int = PendingIntent.FLAG_IMMUTABLE
}
