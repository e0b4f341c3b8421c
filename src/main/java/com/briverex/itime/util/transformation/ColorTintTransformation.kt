/*
 * Recolours an image for Glide. transform draws the source into a pooled bitmap of the same size
 * through a SRC_IN colour filter. The colour, the only parameter, feeds the cache key, equals and
 * hashCode.
 */
package com.briverex.itime.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Paints the picture's opaque parts in [color], keeping its shape (e.g. to colour an icon).
 */
class ColorTintTransformation(private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are ignored; the output matches the source's size.
        val bitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // SRC_IN keeps the source's alpha and takes the colour from the filter. Transparent pixels
        // stay transparent, and anti-aliased edges keep their partial alpha.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$color".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is ColorTintTransformation && other.color == color

    override fun hashCode() = ID.hashCode() + color

    companion object {
        private const val ID = "com.briverex.itime.util.transformation.ColorTintTransformation"
    }
}
