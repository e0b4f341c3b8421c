/*
 * Applies one text color to each listed view id.
 */
package com.briverex.itime.util.ext

import android.widget.RemoteViews

fun RemoteViews.setTextColors(ids: List<Int>, color: Int) {
    ids.forEach { id ->
        setTextColor(id, color)
    }
}
