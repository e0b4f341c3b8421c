/*
 * Int, Float and Double helpers for colour hex text, dp-to-pixel conversion by system display
 * density, random indices and percent strings, plus Int wrappers that pass colour adjustments to
 * ColorUtilsKt.
 */
package com.briverex.itime.util.ext

import android.content.res.Resources
import android.graphics.Color
import com.blankj.utilcode.util.LogUtils
import java.util.Random
import kotlin.math.ceil
import kotlin.math.roundToInt

fun Int.getAlpha(): Int {
    return Color.alpha(this)
}

fun Int.colorToHex(): String {
    // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 gives #FF0000.
    return String.format("#%06X", 0xFFFFFF and this)
}

fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
/**
 * The JvmName keeps this receiver form from compiling to the same JVM signature as dpToPx(Int).
 */
@JvmName("intDpToPx") fun Int.dpToPx() = dpToPx(this)
val Int.dpToPxFloat get() = this * Resources.getSystem().displayMetrics.density

fun randomInt(limit: Int): Int {
    val r = Random()
    return r.nextInt(limit)
}

/**
 * 百分比小于 1% 时保留 1 位小数（向上取整），
 * 否则不保留小数
 */
fun Float.formatPercent(): String {
    // Truncates to whole percent; only a zero result takes the one-decimal path, where 0.0042
    // gives 0.42, ceil(4.2)/10 = 0.5 and "0.5%".
    var i = (this * 100).toInt().toFloat()
    if (i == 0f) {
        var j = this * 100.0f
        val m = j - i

        // 向上取整保留 1 位小数
        j = (m * 10).let { ceil(it) } / 10
        LogUtils.d("as:$j")
        return String.format("%.1f%%", j)
    } else {
        return String.format("%.0f%%", i)
    }
}

fun Double.formatRatioPercent():String{
    return String.format("%.0f%%", this * 100)
}

fun Int.withAlpha(alpha: Float) = ColorUtilsKt.withAlpha(this, alpha)
fun Int.withAlphaInt(alpha: Int) = ColorUtilsKt.withAlphaInt(this, alpha)
fun Int.darken(factor: Float) = ColorUtilsKt.darken(this, factor)
fun Int.shiftHue(h: Int) = ColorUtilsKt.shiftHue(this, h)
fun Int.adjustValue(v: Float) = ColorUtilsKt.adjustValue(this, v)
fun Int.adjustSaturation(s: Float) = ColorUtilsKt.adjustSaturation(this, s)
