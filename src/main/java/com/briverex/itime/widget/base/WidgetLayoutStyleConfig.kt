/*
 * Immutable description of one widget layout style: its preview image, title and layout style
 * number, plus flags telling the config screen which settings it may offer. Background support is
 * a bit mask of the BG_ constants, so color, image and gradient combine by OR, and the check
 * methods test those bits.
 */
package com.briverex.itime.widget.base

import com.briverex.itime.api.result.enums.MomentType

/**
 * desc   : 这里包括了小部件各个风格的集合，能够帮助我们设置小部件的布局、是否展示
 */
class WidgetLayoutStyleConfig(
    /**
     * 样式预览截图
     */
    val previewImage: Int,
    /**
     * 风格的标题
     */
    val title: String,
    /**
     * 小部件的样式
     */
    val layoutStyle: Int,
    /**
     * 是否支持背景透明度调整
     */
    val backgroundAlpha: Boolean = false,
    /**
     * 是否支持字体大小的调整
     */
    val fontSize: Boolean = false,
    /**
     * 是否支持字体颜色的调整
     */
    val textColor: Boolean = false,
    /**
     * 支持的背景类型（BG_* 标志位组合）
     */
    val background: Int = BG_NOT_SUPPORT,
    /**
     * 是否支持设置为背景组件尺寸的一半
     */
    val backgroundSize: Boolean = false,
    /**
     * 是否支持背景组件的模糊
     */
    val backgroundBlur: Boolean = false,
    /**
     * 是否支持调整圆角大小
     */
    val cornerRadius: Boolean = false,
    /**
     * 是否支持纪念日选择
     */
    val moment: Boolean = false,
    /**
     * 是否支持倒计时场景选择
     */
    val pomodoroScene: Boolean = false,
    /**
     * 是否支持单个纪念日选择
     */
    val singleMoment: Boolean = false,

    /**
     * 支持选择标签
     */
    val label: Boolean = false,
    /**
     * 当支持纪念日选择的时候用到
     */
    val momentType: MomentType? = null,
    /**
     * 字体的取值范围
     */
    val fontSizeRange: IntRange = IntRange.EMPTY,
    val cornerRadiusRange: IntRange = IntRange(0,50),
    /**
     * 是否需要会员
     */
    val premiumRequired: Boolean = false,
    /**
     * 是否支持选择时间进度的类型
     */
    val timeProgressType: Boolean = false
) {
    companion object {
        val BG_NOT_SUPPORT = 0
        val BG_SUPPORT_COLOR = 1
        val BG_SUPPORT_IMAGE = 2
        val BG_SUPPORT_GRADIENT = 4
        /**
         * 7 is 1 or 2 or 4, every background kind at once.
         */
        val BG_ALL_SUPPROT = 7
    }

    fun isSupportBackground(): Boolean {
        // True when any of the three low bits is set; e.g. background 4, gradient only, gives 4
        // and 7 = 4, which is above 0.
        return (background and BG_ALL_SUPPROT) > BG_NOT_SUPPORT
    }

    fun isSupportBackgroundColor(): Boolean {
        // Kotlin binds the infix and tighter than ==, so this is (background and 1) == 1;
        // background 4 gives false, background 3 gives true.
        return background and BG_SUPPORT_COLOR == BG_SUPPORT_COLOR
    }

    fun isSupportBackgroundImage(): Boolean {
        // background 3 gives 3 and 2 = 2, so true; background 5 gives 0, so false.
        return background and BG_SUPPORT_IMAGE == BG_SUPPORT_IMAGE
    }
}
