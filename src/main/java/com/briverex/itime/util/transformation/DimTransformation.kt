/*
 * Darkens images for Glide. transform copies the source into a pooled bitmap of the same size and
 * fills it with translucent black on top. The dim value feeds the cache key, equals and hashCode.
 */
package com.briverex.itime.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Darkens the picture with black at [dim] opacity (0 leaves it as it is, 1 makes it black).
 */
class DimTransformation(private val dim: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // dim is clamped to 0..1 and scaled to an alpha, truncated: 0.4 gives 102 and 1.5 gives
        // 255. drawColor blends over the copied pixels in its default source-over mode.
        canvas.drawColor(Color.argb((dim.coerceIn(0f, 1f) * 255).toInt(), 0, 0, 0))
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key uses dim as given, before clamping.
        messageDigest.update("$ID$dim".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is DimTransformation && other.dim == dim

    override fun hashCode() = ID.hashCode() + dim.hashCode()

    companion object {
        private const val ID = "com.briverex.itime.util.transformation.DimTransformation"
    }
}
