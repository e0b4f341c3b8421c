package com.briverex.itime.util.ext;

import android.graphics.Color;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import kotlin.math.MathKt;

public final class ColorUtilsKt {

    /**
     * 使颜色变暗
     *
     * @param color  原始颜色
     * @param factor 因子
     * @return 变暗后的颜色
     */
    public static final int darken(
            int color,
            float factor
    ) {
        // Alpha is kept. Each RGB channel is scaled and rounded, and only the upper end is capped.
        // For example, red 200 × 0.5 gives 100, and 200 × 1.5 = 300 gives 255.
        int a = Color.alpha(color);
        int r = MathKt.roundToInt(Color.red(color) * factor);
        int g = MathKt.roundToInt(Color.green(color) * factor);
        int b = MathKt.roundToInt(Color.blue(color) * factor);
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    /**
     * 颜色反选
     *
     * @param color 原颜色
     */
    public static final int invert(int color) {
        int a = Color.alpha(color);
        // Alpha is kept. Each channel is mirrored, for example red 16 becomes 239.
        int r = 255 - Color.red(color);
        int g = 255 - Color.green(color);
        int b = 255 - Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * 改变透明度
     *
     * @param color color
     * @param alpha float from [0,1]
     */
    public static final int withAlpha(
            int color,
            @FloatRange(from = 0.0, to = 1.0) float alpha
    ) {
        // The cast truncates, so alpha 0.5 gives 127, not 128, and 1.0 gives 255.
        return Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 改变透明度
     *
     * @param color color
     * @param alpha int from [0,255]
     */
    public static final int withAlphaInt(
            int color,
            @IntRange(from = 0, to = 255) int alpha
    ) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 替换HSV中的H, S, V
     *
     * @param color color
     * @param h     float from [0.0, 360.0]
     * @param s     float from [0.0, 1.0]
     * @param v     float from [0.0, 1.0]
     */
    public static final int withHsv(
            int color,
            @FloatRange(from = 0.0, to = 360.0)
            float h,
            @FloatRange(from = 0.0, to = 1.0)
            float s,
            @FloatRange(from = 0.0, to = 1.0)
            float v
    ) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[0] = h;

        hsv[1] = s;

        hsv[2] = v;
        // HSVToColor returns alpha 255, so this and every HSV helper below drop the input alpha.
        return Color.HSVToColor(hsv);
    }

    /**
     * 偏移色相
     *
     * @param color color
     * @param h     int from [-360, 360]
     */
    public static final int shiftHue(
            int color,
            @IntRange(from = -360, to = 360) int h
    ) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue is added and wrapped into [0, 360). For example, 300 + 90 becomes 30.
        hsv[0] = ((hsv[0] + (float) h) % 360f + 360f) % 360f;
        return Color.HSVToColor(hsv);
    }

    /**
     * 替换明度
     *
     * @param color color
     * @param v     float from [0, 1]
     */
    public static final int withValue(
            int color,
            @FloatRange(from = 0.0, to = 1.0)
            float v
    ) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[2] = v;
        return Color.HSVToColor(hsv);
    }

    /**
     * 偏移明度
     *
     * @param color color
     * @param v     float from [-1, 1]
     */
    public static final int adjustValue(
            int color,
            @FloatRange(from = -1.0, to = 1.0)
            float v
    ) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // The sum is not limited here. For example, value 0.8 + 0.5 passes 1.3 on.
        hsv[2] += v;
        return Color.HSVToColor(hsv);
    }

    /**
     * 替换饱和度
     *
     * @param color color
     * @param s     float from [0, 1]
     */
    public static final int withSaturation(
            int color,
            @FloatRange(from = 0.0, to = 1.0)
            float s
    ) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = s;
        return Color.HSVToColor(hsv);
    }

    /**
     * 偏移饱和度
     *
     * @param color color
     * @param s     float from [-1, 1]
     */
    public static final int adjustSaturation(
            int color,
            @FloatRange(from = -1.0, to = 1.0)
            float s
    ) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // As with adjustValue, saturation can leave [0, 1], for example 0.9 + 0.3 = 1.2.
        hsv[1] += s;
        return Color.HSVToColor(hsv);
    }
}
