/*
 * Paints a view in colours taken from an image and shows that image as a square at its right edge.
 * Setting url starts a coroutine that loads the bitmap on the IO dispatcher. It reuses a cached
 * colour swatch for that url, or derives one with MediaNotificationProcessor and stores it. The
 * coroutine then triggers a redraw. onDraw fills the background with the swatch colour, draws the
 * bitmap square, and covers the square's left part with a gradient from the background colour to
 * transparent.
 */
package com.briverex.itime.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.briverex.itime.R
import com.briverex.itime.bean.ImageSwatch
import com.briverex.itime.db.repository.ImageSwatchRepository
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ext.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mkaflowski.mediastylepalette.MediaNotificationProcessor

/**
 * @Description: 以图片配色为背景显示封面图片
 */
class MediaStyleBackground : View {
    /**
     * Nothing is drawn until this is non-null.
     */
    private var swatch: ImageSwatch? = null

    private val scope = MainScope()
    /**
     * Holds the most recent load, which onDetachedFromWindow cancels.
     */
    private var job: Job? = null

    private val mBitmapPaint: Paint by lazy {
        Paint().also { it.isAntiAlias = true }
    }
    private val gradientPaint: Paint by lazy {
        Paint().also { it.isAntiAlias = true }
    }
    private val srcRect = Rect()
    private val dstRect = Rect()
    private var bitmap: Bitmap? = null

    var url: String = ""
        set(value) {
            field = value
            // The cache lookup runs on the calling thread before loading starts. A cached swatch
            // therefore lets onDraw paint the background while the bitmap is still null.
            swatch = ImageSwatchRepository.find(value)
            job = scope.launch {
                withContext(Dispatchers.IO) {
                    bitmap = try {
                        // submit().get() blocks until Glide delivers the bitmap, which is why this
                        // runs on the IO dispatcher. The image is scaled and cropped to 500×500.
                        GlideHelper.with(this@MediaStyleBackground).asBitmap()
                            .load(value).override(500, 500)
                            .centerCrop()
                            .submit().get()
                    } catch (e: Exception) {
                        // Any failure to load the url falls back to the bundled default picture.
                        GlideHelper.with(this@MediaStyleBackground).asBitmap()
                            .load(R.drawable.default_picture_200)
                            .submit().get()
                    }
                    // 计算bitmap尺寸
                    srcRect.set(0, 0, bitmap!!.width, bitmap!!.height)

                    // 没使用缓存，创建配色方案
                    if (swatch == null) {
                        // Only reached on a cache miss. The new swatch is keyed by the url and put
                        // in the repository, so later views with the same url skip the palette
                        // work.
                        swatch = ImageSwatch()
                        val processor = MediaNotificationProcessor(context, bitmap)
                        swatch?.let {
                            it.image = value
                            it.backgroundColor = processor.backgroundColor
                            it.primaryTextColor = processor.primaryTextColor
                            it.secondaryTextColor = processor.secondaryTextColor

                            ImageSwatchRepository.put(it)
                        }
                    }
                }

                // 通知重绘
                withContext(Dispatchers.Main) {
                    // The redraw is dispatched on the main thread.
                    invalidate()
                }
            }
        }


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Everything, including the bitmap, depends on a swatch being present.
        swatch?.let {
            canvas.drawColor(it.backgroundColor)

            // 绘制封面图片
            dstRect.set(measuredWidth - height, 0, measuredWidth, height)
            // The destination is a height-sized square at the right edge. For example, width 1080
            // and height 300 give left 780 and right 1080.
            bitmap?.let { bmp ->
                canvas.drawBitmap(bmp, srcRect, dstRect, mBitmapPaint)
            }

            // 绘制渐变
            val gradient = LinearGradient(
                dstRect.left.toFloat(),
                height / 2f,
                dstRect.left.toFloat() + 160.dpToPx(),
                height / 2f,
                it.backgroundColor,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            // A new gradient is built on every draw. It runs horizontally for 160dp starting at
            // the square's left edge, so it fades the image's left side into the background.
            gradientPaint.shader = gradient
            canvas.drawRect(
                dstRect.left.toFloat(),
                0f,
                dstRect.left.toFloat() + 160.dpToPx(),
                height.toFloat(),
                gradientPaint
            )
        }
    }
}
