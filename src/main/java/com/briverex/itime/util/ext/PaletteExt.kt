/*
 * Builds an ImageSwatch for url from the palette's vibrant swatch. When the palette has none, it
 * falls back to a black background with white title and body text.
 */
package com.briverex.itime.util.ext

import android.graphics.Color
import androidx.palette.graphics.Palette
import com.briverex.itime.bean.ImageSwatch

fun Palette.toImageSwatch(url: String): ImageSwatch {
    val vibrant = vibrantSwatch
    val bodyTextColor = vibrant?.bodyTextColor ?: Color.WHITE
    val titleTextColor = vibrant?.titleTextColor ?: Color.WHITE
    val rgb = vibrant?.rgb ?: Color.BLACK
    return ImageSwatch().apply {
        image = url
        backgroundColor = rgb
        primaryTextColor = titleTextColor
        secondaryTextColor = bodyTextColor
    }
}
