/*
 * Downscales a picture and blurs it for Glide. transform draws the source into a pooled ARGB_8888
 * bitmap that is smaller by the sampling factor, then passes it to blur. blur reads the pixels
 * into an array, runs three rounds of a horizontal and a vertical box blur, and writes them back.
 * Each boxBlur pass blurs rows and writes them transposed, so two passes in a row cover both
 * directions and end in the original layout. The cache key, equals and hashCode all come from
 * radius and sampling, so Glide reuses a result only for the same pair.
 */
package com.briverex.itime.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the picture: it is first scaled down by [sampling], then box-blurred with [radius] pixels
 * (three passes, close to a Gaussian blur).
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val sampling: Int = 1
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division floored at one pixel: a 1000x600 source with sampling 4 gives 250x150,
        // and a source 3 pixels wide gives width 1, not 0.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at 0,0 and fill the
        // smaller bitmap exactly; the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // The result keeps the reduced size; outWidth and outHeight are not used.
        return blur(bitmap, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID(radius=$radius, sampling=$sampling)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = ID.hashCode() + radius * 1000 + sampling * 10

    companion object {
        private const val ID = "com.briverex.itime.util.transformation.BlurTransformation"

        /** Blurs the bitmap in place and returns it. */
        fun blur(bitmap: Bitmap, radius: Int): Bitmap {
            // A radius below one leaves the pixels as drawn.
            if (radius < 1) return bitmap
            val w = bitmap.width
            val h = bitmap.height
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            val tmp = IntArray(w * h)
            // The first call reads w-wide rows and writes tmp transposed (h wide, w tall). The
            // second reads those h-wide rows and writes pixels back in the original orientation.
            repeat(3) {
                boxBlur(pixels, tmp, w, h, radius)
                boxBlur(tmp, pixels, h, w, radius)
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            return bitmap
        }

        /** Averages each row over a window of 2 * r + 1 pixels and writes it transposed. */
        private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
            // Keeps a sliding sum per channel. Indices outside the row are clamped, so edge pixels
            // count several times. With r = 1 and the row 10, 20, 30, the first window is 10+10+20
            // = 40, giving 13. Then 30 enters and 10 leaves (60, giving 20), then 30 enters and 20
            // leaves (70, giving 23).
            val div = 2 * r + 1
            for (y in 0 until h) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val row = y * w
                for (i in -r..r) {
                    val p = src[row + i.coerceIn(0, w - 1)]
                    // ushr keeps alpha unsigned in 0..255, like the other channels masked with
                    // 0xff.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                }
                for (x in 0 until w) {
                    dst[x * h + y] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                    val add = src[row + (x + r + 1).coerceAtMost(w - 1)]
                    val remove = src[row + (x - r).coerceAtLeast(0)]
                    a += (add ushr 24) - (remove ushr 24)
                    red += ((add shr 16) and 0xff) - ((remove shr 16) and 0xff)
                    g += ((add shr 8) and 0xff) - ((remove shr 8) and 0xff)
                    b += (add and 0xff) - (remove and 0xff)
                }
            }
        }
    }
}
