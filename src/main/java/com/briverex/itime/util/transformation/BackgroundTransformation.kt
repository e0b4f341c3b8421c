/*
 * A Glide transformation for widget backgrounds: it crops, optionally blurs, then paints the
 * result with alpha and rounded corners into a pooled bitmap. The cache key, equals and hashCode
 * cover all five parameters, so Glide keeps results with different settings apart.
 */
package com.briverex.itime.util.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A widget background picture: centre-cropped to [width] x [height] (the requested size when
 * they are 0), blurred by [blurRadius], drawn with [alpha] (0-255) and rounded by [cornerRadius]
 * pixels.
 */
class BackgroundTransformation @JvmOverloads constructor(
    private val alpha: Int,
    private val blurRadius: Int,
    private val cornerRadius: Int,
    private val width: Int = 0,
    private val height: Int = 0
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A width or height of 0 falls back to Glide's requested size, so width 0 with outWidth
        // 300 crops to 300 wide.
        val w = if (width > 0) width else outWidth
        val h = if (height > 0) height else outHeight
        var source = TransformationUtils.centerCrop(pool, toTransform, w, h)
        if (blurRadius > 0) {
            // Blurs a mutable ARGB_8888 copy of the crop. With blurRadius 0 the crop is drawn as
            // it is.
            source = BlurTransformation.blur(source.copy(Bitmap.Config.ARGB_8888, true), blurRadius)
        }
        // Glide's pool.get returns a cleared bitmap, so pixels outside the rounded rect stay
        // transparent.
        val bitmap = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The alpha applies to the whole picture, so 128 draws it at about half opacity.
        paint.alpha = alpha
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        Canvas(bitmap).drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For alpha 200, blur 10, corner 16 and no fixed size, the key text ends in 200-10-16-0-0.
        // Any changed parameter changes the key.
        messageDigest.update("$ID$alpha-$blurRadius-$cornerRadius-$width-$height".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BackgroundTransformation && other.alpha == alpha &&
        other.blurRadius == blurRadius && other.cornerRadius == cornerRadius &&
        other.width == width && other.height == height

    /**
     * Equal transformations give equal hashes, which Glide's memory cache needs alongside equals.
     */
    override fun hashCode() = ID.hashCode() + alpha + blurRadius * 31 + cornerRadius * 961 + width + height

    companion object {
        private const val ID = "com.briverex.itime.util.transformation.BackgroundTransformation"
    }
}
