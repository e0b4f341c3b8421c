package com.briverex.itime.util

/**
 * Keys of values kept in the KeyValue box.
 */
object KeyConstants {
    /** The URL of the subscribed ICS calendar. */
    fun IcsUrl(): String = "ICS_URL"
}
