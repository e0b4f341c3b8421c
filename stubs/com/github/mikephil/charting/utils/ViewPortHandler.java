// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the zoom limits of a chart.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMaxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = Math.max(1f, xScale);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = Math.max(1f, yScale);
    }

    public float getMaxScaleX() {
        return mMaxScaleX;
    }

    public float getMaxScaleY() {
        return mMaxScaleY;
    }
}
