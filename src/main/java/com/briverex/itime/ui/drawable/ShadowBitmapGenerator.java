/*
 * Paints a rounded-rectangle bitmap: endColor fills it, then a vertical gradient covers the band
 * from fraction × height down to the bottom. The gradient runs from
 * ColorUtilsKt.shiftHue(startColor, 30) at the top to startColor at the bottom. Callers set size,
 * colours, fraction and corner radius through the setters and then call render(). render() reuses
 * one Canvas, and also one Bitmap while the size stays the same.
 */
package com.briverex.itime.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.compose.runtime.internal.StabilityInferred;

import com.briverex.itime.util.ext.ColorExtKt;
import com.briverex.itime.util.ext.ColorUtilsKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ShadowBitmapGenerator {

    private int width;
    private int height;
    private int startColor;
    private int endColor;
    /**
     * Top of the gradient band as a share of height: 0 covers the whole bitmap, 1 leaves only
     * endColor.
     */
    private float fraction;
    private float cornerRadius;
    @NonNull
    private final Canvas canvas;
    @Nullable
    private Bitmap bitmap;

    public ShadowBitmapGenerator(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.startColor = Color.BLACK;
        this.endColor = Color.BLACK;
        this.fraction = 1f;
        this.canvas = new Canvas();
        this.cornerRadius = ColorExtKt.dpToPx(8);
    }

    /**
     * Returns null when width or height is below 1. The bitmap is allocated on the first render
     * and again whenever the size changes; otherwise the same object is redrawn and returned.
     */
    @Nullable
    public final Bitmap render() {
        if (width >= 1 && height >= 1) {
            // A caller that kept an earlier result sees it overwritten by the next render at the
            // same size.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                );
            }

            canvas.setBitmap(bitmap);
            // The filter adds anti-aliasing and bitmap filtering to every paint drawn through this
            // canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            float radius = this.cornerRadius;
            float[] outerRadii = {radius, radius, radius, radius, radius, radius, radius, radius};

            RectF rectF = new RectF(0, 0, width, height);
            Path path = new Path();
            path.addRoundRect(rectF, outerRadii, Path.Direction.CW);
            // Clipping before any fill leaves the area outside the rounded corners unpainted.
            canvas.clipPath(path);


            float cx = width / 2f;
            // endColor stays visible wherever the band does not reach, above y = fraction ×
            // height.
            canvas.drawColor(this.endColor);

            final Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            final int inverseColor = ColorUtilsKt.shiftHue(startColor, 30);
            // The gradient spans the full height from y 0, not from the band top, so the band
            // shows only its lower part: with fraction 0.5 it begins at the halfway colour.
            bgPaint.setShader(
                    new LinearGradient(
                            cx,
                            0f,
                            cx,
                            height,
                            inverseColor,
                            startColor,
                            Shader.TileMode.CLAMP
                    )
            );
            // (int) truncates: height 101 with fraction 0.5 starts the band at y 50.
            Rect bgRect = new Rect(0, (int) (fraction * height), width, height);
            canvas.drawRect(bgRect, bgPaint);
            return bitmap;
        }
        // A zero or negative size returns null and leaves the held bitmap untouched.
        return null;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public final void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public final void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public static final int STABILITY = 8;

    public final int getStartColor() {
        return this.startColor;
    }

    public final int getEndColor() {
        return this.endColor;
    }

    public final float getFraction() {
        return this.fraction;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
