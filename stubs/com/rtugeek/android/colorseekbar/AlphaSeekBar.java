// Stand-in for ColorSeekBar's AlphaSeekBar (com.github.rtugeek:colorseekbar, not served here): a transparent-to-
// opaque bar whose thumb the user drags to pick an alpha.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class AlphaSeekBar extends ColorSeekBar {
    private static final int[] ALPHAS = {Color.TRANSPARENT, Color.BLACK};

    public AlphaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPosition = 1f;
    }

    @Override
    protected int[] barColors() {
        return ALPHAS;
    }
}
