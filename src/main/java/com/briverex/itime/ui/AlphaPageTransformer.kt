/*
 * Lays ViewPager2 pages out with a shift proportional to their position and fades pages that are
 * farther from the centre, down to a floor of 0.7.
 */
package com.briverex.itime.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.briverex.itime.util.DisplayUtil
import kotlin.math.abs
import kotlin.math.max

class AlphaPageTransformer : ViewPager2.PageTransformer {
    private var offsetPx: Int = 0
    private var gapPx: Int = 0

    init {
        // gapPx stays 0, so each position unit shifts the page by two offsets (50dp).
        offsetPx = DisplayUtil.dpToPx(/* 当前页离左边的距离 */25f)
    }

    override fun transformPage(page: View, position: Float) {
        // 左右偏移(负)
        val px = -(gapPx + offsetPx * 2) * position
        // Pages left of -1 get the opposite sign of the shift used for the visible range.
        if (position < -1) {
            page.translationX = -px
        } else if (position <= 1) {
            //显示、隐藏半径
            var mShowHide = 1 / 7f
            //最小透明度≥
            var minAlpha = 0.7f

            // The peak is at position 1/7. Position 0 gives 1 - 1/7 ≈ 0.857. Position 1 gives
            // max(0.7, 0.143) = 0.7.
            page.alpha =
                max(minAlpha, 1 - abs(position - mShowHide))
            page.translationX = px
        } else {
            // Pages beyond +1 are hidden but still shifted.
            page.alpha = 0f
            page.translationX = px
        }
    }
}
