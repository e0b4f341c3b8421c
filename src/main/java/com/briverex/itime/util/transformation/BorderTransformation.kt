/*
 * Makes round avatar images with a white ring. transform lets Glide's circleCrop produce the
 * circular bitmap at the target size, then strokes a white circle onto that same bitmap. The
 * border width is the only parameter, and it alone feeds the cache key, equals and hashCode.
 */
package com.briverex.itime.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the picture to a circle and rings it with a white border [borderWidth] pixels wide
 * (for avatars).
 */
class BorderTransformation(private val borderWidth: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = borderWidth.toFloat()
        // A stroke straddles its path, so the circle's radius is pulled in by half the width to
        // keep the ring inside the crop. A 200x200 crop with border 8 draws at radius 96, so the
        // ring covers 92 to 100.
        val radius = bitmap.width.coerceAtMost(bitmap.height) / 2f
        Canvas(bitmap).drawCircle(bitmap.width / 2f, bitmap.height / 2f, radius - borderWidth / 2f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$borderWidth".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BorderTransformation && other.borderWidth == borderWidth

    override fun hashCode() = ID.hashCode() + borderWidth

    companion object {
        private const val ID = "com.briverex.itime.util.transformation.BorderTransformation"
    }
}
