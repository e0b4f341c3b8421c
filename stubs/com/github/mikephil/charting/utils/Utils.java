// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): number formatting for labels.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;

public final class Utils {
    private Utils() {
    }

    /** Formats the number with digitCount decimals, grouping thousands when separateThousands is set. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
