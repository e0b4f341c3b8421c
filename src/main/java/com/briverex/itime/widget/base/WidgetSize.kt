/*
 * Works out a widget's size in pixels from an AppWidgetManager options bundle, a stored Widget
 * record, or a Parcel. The companion object is both the Parcelable creator and the home of the
 * factories. ofID and ofBundle both pass a bundle to helpers that read dp values, convert them to
 * pixels and keep the larger of min and max. ofWidget uses the stored dimensions and asks the
 * manager only when they look unset.
 */
package com.briverex.itime.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.bean.Widget
import com.briverex.itime.util.DisplayUtil
import com.briverex.itime.util.ext.dpToPx

data class WidgetSize(
    val width: Int,
    val height: Int
) : Parcelable {

    /**
     * Reads width and then height, the same order writeToParcel writes them, so the two must
     * change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Width divided by height, for example 300x150 gives 2.0.
     */
    fun ratio(): Float {
        // A zero height returns 0 so the division never yields infinity or NaN.
        if (height == 0) return 0F
        return width.toFloat() / height
    }

    companion object CREATOR : Parcelable.Creator<WidgetSize> {

        /**
         * No provider info is passed, so a missing option key falls back to pxToDp(1f).
         */
        fun ofID(widgetManager: AppWidgetManager, widgetId: Int): WidgetSize {
            val optional = widgetManager.getAppWidgetOptions(widgetId)
            val width = getMaxWidth(optional)
            val height = getMaxHeight(optional)
            return WidgetSize(width, height)
        }

        fun ofWidget(widget: Widget): WidgetSize {
            // A stored side below 10 is treated as unset, so a 0x0 record is measured live from
            // the manager instead.
            return if (widget.width < 10 || widget.height < 10) {
                val appWidgetManager = AppWidgetManager.getInstance(Utils.getApp())
                ofID(appWidgetManager, widget.id.toInt())
            } else {
                WidgetSize(widget.width, widget.height)
            }
        }


        /**
         * Generates Java overloads so Java callers can leave out defaultInfo.
         */
        @JvmOverloads
        fun ofBundle(optional: Bundle, defaultInfo: AppWidgetProviderInfo? = null): WidgetSize {
            val width = getMaxWidth(optional, defaultInfo)
            val height = getMaxHeight(optional, defaultInfo)
            return WidgetSize(width, height)
        }


        /**
         * The provider's minWidth is turned into dp so the fallback uses the same unit as the
         * bundle values, and dpToPx then turns both readings back into pixels.
         */
        private fun getMaxWidth(optional: Bundle, defaultInfo: AppWidgetProviderInfo? = null): Int {
            val max = optional.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                DisplayUtil.instance.pxToDp(defaultInfo?.minWidth?.toFloat() ?: 1f)
            ).dpToPx()
            val min = optional.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                DisplayUtil.instance.pxToDp(defaultInfo?.minWidth?.toFloat() ?: 1f)
            ).dpToPx()
            LogUtils.v("maxWidth:$max,minWidth:$min")
            // Keeps the larger reading, so a bundle with max 100 and min 120 (after conversion)
            // gives 120.
            return max.coerceAtLeast(min)
        }

        private fun getMinWidth(bundle: Bundle, defaultInfo: AppWidgetProviderInfo? = null): Int {
            val max = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                DisplayUtil.instance.pxToDp(defaultInfo?.minWidth?.toFloat() ?: 1f)
            )
            val min = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                DisplayUtil.instance.pxToDp(defaultInfo?.minWidth?.toFloat() ?: 1f)
            )
            return max.dpToPx().coerceAtMost(min.dpToPx())
        }

        /**
         * The fallback for both keys is the provider's minHeight, and the result is the larger of
         * the two converted values.
         */
        private fun getMaxHeight(bundle: Bundle, defaultInfo: AppWidgetProviderInfo? = null): Int {
            val min = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
                DisplayUtil.instance.pxToDp(defaultInfo?.minHeight?.toFloat() ?: 1f)
            ).dpToPx()
            val max = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                DisplayUtil.instance.pxToDp(defaultInfo?.minHeight?.toFloat() ?: 1f)
            ).dpToPx()
            LogUtils.v("maxHeight:$max,minHeight:$min")
            return max.coerceAtLeast(min)
        }

        private fun getMinHeight(bundle: Bundle, defaultInfo: AppWidgetProviderInfo? = null): Int {
            val min = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                DisplayUtil.instance.pxToDp(defaultInfo?.minHeight?.toFloat() ?: 1f)
            ).dpToPx()
            val max = bundle.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
                DisplayUtil.instance.pxToDp(defaultInfo?.minHeight?.toFloat() ?: 1f)
            ).dpToPx()
            return min.coerceAtMost(max)
        }


        override fun createFromParcel(parcel: Parcel): WidgetSize {
            return WidgetSize(parcel)
        }

        override fun newArray(size: Int): Array<WidgetSize?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }
}
