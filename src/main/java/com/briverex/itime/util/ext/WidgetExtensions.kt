/*
 * Widget helpers that choose the moment a widget shows, render its background into RemoteViews
 * through Glide, and work out its size. The background depends on this widget's WidgetSize,
 * bgColor, bgImage, alpha, blur and corner radius. Each loading path ends in an AppWidgetTarget
 * bound to the widget id, which pushes the loaded bitmap into the given view. updateWidgetSize
 * fills width and height from the app widget options or from a cell-based estimate.
 */
package com.briverex.itime.util.ext

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.signature.ObjectKey
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.ui.RoundRectBitmapBuilder
import com.briverex.itime.util.DisplayUtil
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.transformation.BackgroundTransformation
import com.briverex.itime.widget.base.WidgetSize
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Picks the enabled moment at currentMomentIndex after sorting with mode 1, and falls back to
 * index 0 when the index is null or not below the list size. With no enabled moments it returns
 * moment.target. If that is null, it returns a built moment with id -1, named after the current
 * year and dated 1 January of the next year.
 */
fun Widget.getCurrentMoment(): Moment {
    val enabledMoments = enabledMoments
    enabledMoments.sortMomentsByMode(1)
    return if (enabledMoments.isEmpty()) {
        if (moment.target == null) {
            val year = DateTime.now()
            val defaultMoment = Moment()
            defaultMoment.image =
                "https://images.example/default/1.jpg"
            defaultMoment.name = year.year.toString()
            defaultMoment.id = -1L
            defaultMoment.solarDate = LocalDate(year.year + 1, 1, 1)
            defaultMoment
        } else {
            moment.target
        }
    } else if (currentMomentIndex != null && currentMomentIndex!! < enabledMoments.size) {
        enabledMoments[currentMomentIndex!!]
    } else {
        enabledMoments[0]
    }
}

fun Widget.updateWidgetBackground(
    updateViews: RemoteViews,
    viewId: Int,
    maxWidth: Int? = null,
    maxHeight: Int? = null
) {
    // 获取小部件要渲染的高度
    val size = WidgetSize.ofWidget(this)

    // An explicit maxHeight is doubled before conversion, so maxHeight 100 becomes dpToPx(200).
    // Otherwise the WidgetSize height plus bgAdditionalHeight in pixels is used.
    val mHeight = maxHeight?.let { dpToPx(it * 2) } ?: (size.height + dpToPx(bgAdditionalHeight))
    val mWidth = maxWidth?.let { dpToPx(it * 2) } ?: (size.width + dpToPx(bgAdditionalWidth))

    val context = Utils.getApp()
    val mid = id.toInt()

    // 背景使用ViewOutline裁剪. 不需要在bitmap中处理
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type in listOf(
            WidgetType.T2x2,
            WidgetType.T4x2,
            WidgetType.T4x3
        )
    ) {
        // On Android 12 and later these types are clipped by the system widget-radius outline, so
        // the bitmap corner radius is cleared. This changes the widget's own bgCornerRadius, which
        // the later branches and the cache signature then read as 0.
        bgCornerRadius = 0

        updateViews.setViewOutlinePreferredRadiusDimen(
            android.R.id.background,
            android.R.dimen.system_app_widget_background_radius
        )
    }

    // 在Android12之前应在返回Bitmap时取对应尺寸.
    if (bgImage.isNullOrEmpty()) {
        // With no image and any colour other than transparent, including null, a rounded-rectangle
        // bitmap is drawn. A transparent colour with no image falls to the else branch, which
        // shows the current moment's picture instead.
        if (bgColor == null || bgColor != Color.TRANSPARENT) {
            val roundRectBuilder = RoundRectBitmapBuilder(mWidth, mHeight)

            roundRectBuilder.color = bgColor
            roundRectBuilder.setRadius(dpToPx(bgCornerRadius).toFloat())
            roundRectBuilder.alpha = bgAlpha

            val rrBitmapBuilder = roundRectBuilder.toBitmap()

            if (rrBitmapBuilder != null) {
                // 缓存当前颜色以在颜色改变时更新.
                val signature = "widget-${mid}-$bgColor-$bgAlpha-$bgCornerRadius"

                GlideHelper.with(context)
                    .asBitmap()
                    .load(rrBitmapBuilder)
                    .signature(ObjectKey(signature))
                    .into(
                        AppWidgetTarget(
                            context,
                            viewId,
                            updateViews,
                            *intArrayOf(mid)
                        )
                    )
            }
        } else {
            GlideHelper.with(context)
                .asBitmap()
                .load(this.getCurrentMoment().momentImage(context))
                .let {
                    // Below Android 12 the bitmap is sized to the widget here; from Android 12 on,
                    // no override is applied to this load.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        it.override(mWidth, mHeight)
                    } else {
                        it
                    }
                }
                .error(R.drawable.default_picture)
                .placeholder(R.drawable.default_picture)
                .transform(
                    BackgroundTransformation(
                        bgAlpha,
                        blurRadius,
                        dpToPx(bgCornerRadius),
                        ScreenUtils.getScreenWidth(),
                        ScreenUtils.getScreenHeight()
                    )
                )
                .into(
                    AppWidgetTarget(
                        context,
                        viewId,
                        updateViews,
                        *intArrayOf(mid)
                    )
                )
        }
    } else {
        // When bgImage is set, it takes precedence over colour and moment image, and it is
        // overridden to the computed size on every Android version.
        GlideHelper.with(context)
            .asBitmap()
            .load(bgImage)
            .override(mWidth, mHeight)
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)
            .transform(BackgroundTransformation(bgAlpha, blurRadius, dpToPx(bgCornerRadius)))
            .into(
                AppWidgetTarget(
                    context,
                    viewId,
                    updateViews,
                    *intArrayOf(mid)
                )
            )
    }
}

fun Widget.setBitmapBackground(bitmap: Bitmap?, updateViews: RemoteViews, viewId: Int) {
    // A null bitmap leaves the view untouched.
    if (bitmap != null) {
        val context = Utils.getApp()
        GlideHelper.with(context)
            .asBitmap()
            .load(bitmap)
            .into(
                AppWidgetTarget(
                    context,
                    viewId,
                    updateViews,
                    *intArrayOf(id.toInt())
                )
            )
    }
}

fun Widget.updateWidgetSize() {
    val appWidgetManager = AppWidgetManager.getInstance(Utils.getApp())
    // Ids below 1 return early and leave width and height unchanged.
    if (id.toLong() < 1L) return
    val options = appWidgetManager.getAppWidgetOptions(id.toInt())
    val size = WidgetSize.ofBundle(options)

    // 如果获取到的值有效, 则更新, 否则直接采用配置的大小
    if (size.width > 10 && size.height > 10) {
        width = size.width
        height = size.height
    } else {
        val horizontalDP = dpToPx(32)
        // The fallback splits the screen width minus 32dp into four columns. For a 1080 px screen
        // where 32dp is 96 px, each cell is (1080 - 96) / 4 = 246 px, so a type with cellWidth 4
        // and cellHeight 2 gets 984 by 492.
        val pxCellWidth = (DisplayUtil.instance.screenWidth() - horizontalDP) / 4

        width = type.cellWidth * pxCellWidth
        height = pxCellWidth * type.cellHeight
    }
}

/**
 * These three wrappers all call updateWidgetBackground with no size limits.
 */
fun Widget.applyBackground(updateViews: RemoteViews, viewId: Int) = updateWidgetBackground(updateViews, viewId)

fun Widget.setBackgroundView(updateViews: RemoteViews, viewId: Int) = updateWidgetBackground(updateViews, viewId)

fun Widget.setBackground(updateViews: RemoteViews, id: Int) = updateWidgetBackground(updateViews, id)
