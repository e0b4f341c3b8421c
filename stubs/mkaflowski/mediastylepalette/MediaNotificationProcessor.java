// Stand-in for Media-Style-Palette (com.github.mkaflowski:Media-Style-Palette, not served here): picks a
// background colour from a bitmap (its dominant colour) and two text colours readable on it, like a media
// notification.
package mkaflowski.mediastylepalette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

public class MediaNotificationProcessor {
    private static final double MIN_CONTRAST = 4.5;
    private final int backgroundColor;
    private final int primaryTextColor;
    private final int secondaryTextColor;

    public MediaNotificationProcessor(Context context, Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        Palette.Swatch dominant = palette.getDominantSwatch();
        backgroundColor = dominant != null ? dominant.getRgb() : Color.WHITE;
        boolean dark = ColorUtils.calculateLuminance(backgroundColor) < 0.5;
        // The most populous swatch that reads on the background; else white or black.
        Palette.Swatch best = null;
        for (Palette.Swatch swatch : palette.getSwatches()) {
            if (ColorUtils.calculateContrast(swatch.getRgb(), backgroundColor) >= MIN_CONTRAST
                    && (best == null || swatch.getPopulation() > best.getPopulation())) {
                best = swatch;
            }
        }
        primaryTextColor = best != null ? best.getRgb() : dark ? Color.WHITE : Color.BLACK;
        // The secondary text is the primary blended a third of the way towards the background.
        secondaryTextColor = ColorUtils.blendARGB(primaryTextColor, backgroundColor, 0.35f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }
}
