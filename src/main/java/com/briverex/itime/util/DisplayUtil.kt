package com.briverex.itime.util

import android.content.res.Resources

/**
 * Screen size and dp conversion from the system display metrics.
 */
object DisplayUtil {

    val instance: DisplayUtil
        get() = this

    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun ScreenWidth(): Int = screenWidth()

    /** Rounds to the nearest pixel: 16dp at density 2.625 gives 42. */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** The inverse of dpToPx, rounded the same way: 42px at density 2.625 gives 16. */
    fun pxToDp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
