// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a bar chart that draws the
// entries of its BarData with a left/right y axis, an x axis with formatted labels, horizontal zoom and drag, and
// a tap highlight with the marker view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Recomputes the x and y ranges and the content area on every draw, and keeps the view as one
 * horizontal scale plus the x value at the left edge, so zoom and drag act only along x; the
 * library's bar chart zooms and pans through its view port matrix instead.
 */
public class BarChart extends Chart {
    /**
     * Labels sit at six evenly spaced, unrounded values from the y minimum to the y maximum, where
     * the library's axis picks rounded steps.
     */
    private static final int Y_LABELS = 6;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;
    private BarData mData;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;
    private boolean mFitBars = false;
    /** Horizontal zoom (1 = all bars visible) and the x value shown at the left edge. */
    private float mScaleX = 1f;
    private float mVisibleMinX = Float.NaN;
    private Highlight mHighlight;
    // Layout of the last draw: content rect and the x/y ranges.
    private float mLeft, mTop, mRight, mBottom, mMinX, mMaxX, mMinY, mMaxY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(10f * getResources().getDisplayMetrics().density);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mDragEnabled || mScaleX <= 1f) return false;
                panBy(dx / pixelsPerX());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightAt(e.getX());
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnabled) return false;
                float span = detector.getPreviousSpanX();
                float factor = span > 0 ? detector.getCurrentSpanX() / span : detector.getScaleFactor();
                if (mPinchZoom) factor = detector.getScaleFactor();
                float focusX = xForPixel(detector.getFocusX());
                mScaleX = Math.max(1f, Math.min(mScaleX * factor, mViewPortHandler.getMaxScaleX()));
                mVisibleMinX = focusX - (detector.getFocusX() - mLeft) / pixelsPerX();
                panBy(0f);
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** With pinch zoom both directions scale together; here only x is ever zoomed (y stays whole). */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Draws a grey full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Fills the content area with a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        mScaleX = 1f;
        mVisibleMinX = Float.NaN;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    private boolean hasEntries() {
        if (mData == null) return false;
        for (IBarDataSet set : mData.getDataSets()) if (set.getEntryCount() > 0) return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) return super.onTouchEvent(event);
        mScaleGestures.onTouchEvent(event);
        if (!mScaleGestures.isInProgress()) mGestures.onTouchEvent(event);
        if (mScaleX > 1f) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private float pixelsPerX() {
        return (mRight - mLeft) * mScaleX / Math.max(mMaxX - mMinX, 1e-6f);
    }

    private float xForPixel(float px) {
        return visibleMinX() + (px - mLeft) / pixelsPerX();
    }

    private float pixelForX(float x) {
        return mLeft + (x - visibleMinX()) * pixelsPerX();
    }

    private float pixelForY(float y) {
        return mBottom - (y - mMinY) / (mMaxY - mMinY) * (mBottom - mTop);
    }

    private float visibleMinX() {
        return Float.isNaN(mVisibleMinX) ? mMinX : mVisibleMinX;
    }

    private void panBy(float dx) {
        float visibleRange = (mMaxX - mMinX) / mScaleX;
        mVisibleMinX = Math.max(mMinX, Math.min(visibleMinX() + dx, mMaxX - visibleRange));
        invalidate();
    }

    private void highlightAt(float px) {
        float x = xForPixel(px);
        float half = mData.getBarWidth() / 2f;
        Highlight found = null;
        // A tap counts only within half a bar width of an entry's x, and the first data set
        // holding such an entry wins, where the library picks the closest entry across all data
        // sets.
        for (int i = 0; i < mData.getDataSets().size() && found == null; i++) {
            IBarDataSet set = mData.getDataSets().get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (Math.abs(e.getX() - x) <= half) {
                    found = new Highlight(e.getX(), e.getY(), i);
                    break;
                }
            }
        }
        // A second tap on the same bar clears the highlight.
        mHighlight = found != null && mHighlight != null && mHighlight.getX() == found.getX() ? null : found;
        invalidate();
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        float w = 0f;
        for (int i = 0; i < Y_LABELS; i++) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(mMinY + (mMaxY - mMinY) * i / (Y_LABELS - 1))));
        }
        return w + 6f * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (!hasEntries()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // Ranges
        float half = mData.getBarWidth() / 2f;
        mMinX = Float.MAX_VALUE;
        mMaxX = -Float.MAX_VALUE;
        float dataMinY = Float.MAX_VALUE, dataMaxY = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
        // Without fitBars the range ends at the outer bars' centres, so those show half.
        float pad = mFitBars ? half : 0f;
        mMinX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mMinX - pad;
        mMaxX += pad;
        if (mMaxX <= mMinX) mMaxX = mMinX + 1f;
        mMinY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataMinY);
        // A custom minimum of 50 with a highest bar of 100 gives a top of 110 here, where the
        // library adds 10% of the range, giving 105.
        mMaxY = Math.max(dataMaxY, mMinY) * 1.1f;
        if (mMaxY <= mMinY) mMaxY = mMinY + 1f;
        // Content rect
        float textHeight = mTextPaint.getTextSize();
        mLeft = labelWidth(mAxisLeft) + 4f * density;
        mRight = getWidth() - labelWidth(mAxisRight) - 4f * density;
        mTop = 8f * density + (mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight + 4f * density : 0f);
        mBottom = getHeight() - 4f * density - (mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + 4f * density : 0f);
        if (mRight <= mLeft || mBottom <= mTop) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);

        canvas.save();
        canvas.clipRect(mLeft, mTop, mRight, mBottom);
        float barPx = mData.getBarWidth() * pixelsPerX();
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            IBarDataSet set = mData.getDataSets().get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float cx = pixelForX(e.getX());
                if (cx + barPx < mLeft || cx - barPx > mRight) continue;
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(cx - barPx / 2, mTop, cx + barPx / 2, mBottom, mPaint);
                }
                boolean highlighted = mHighlight != null && mHighlight.getDataSetIndex() == i && mHighlight.getX() == e.getX();
                mPaint.setStyle(Paint.Style.FILL);
                // A highlighted bar is filled with the highlight colour at full opacity, where the
                // library lays that colour over the bar with the set's highlight alpha.
                mPaint.setColor(highlighted ? set.getHighLightColor() : set.getColor());
                float top = pixelForY(Math.max(mMinY, e.getY() * mPhaseY));
                float bottom = pixelForY(Math.max(mMinY, 0f));
                canvas.drawRect(cx - barPx / 2, Math.min(top, bottom), cx + barPx / 2, Math.max(top, bottom), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(Color.DKGRAY);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // Value labels use the left axis formatter here, where the library formats
                    // them with the data set's own value formatter.
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), cx, Math.min(top, bottom) - 2f * density, mTextPaint);
                }
            }
        }
        canvas.restore();
        drawXAxis(canvas, textHeight, density);

        if (mHighlight != null && mMarker != null) {
            BarEntry e = null;
            IBarDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
            for (int j = 0; j < set.getEntryCount(); j++) {
                if (set.getEntryForIndex(j).getX() == mHighlight.getX()) e = set.getEntryForIndex(j);
            }
            float px = pixelForX(mHighlight.getX());
            if (e != null && px >= mLeft && px <= mRight) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, px, pixelForY(Math.max(mMinY, e.getY() * mPhaseY)));
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mPaint.setStrokeWidth(1f);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? mLeft - 4f : mRight + 4f;
        for (int i = 0; i < Y_LABELS; i++) {
            float value = mMinY + (mMaxY - mMinY) * i / (Y_LABELS - 1);
            float y = pixelForY(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            canvas.drawText(axis.getFormattedLabel(value), labelX, y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (axis.isDrawZeroLineEnabled() && mMinY <= 0f && mMaxY >= 0f) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mLeft, pixelForY(0f), mRight, pixelForY(0f), mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mLeft : mRight;
            canvas.drawLine(x, mTop, x, mBottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight, float density) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mBottom : mTop;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mLeft, lineY, mRight, lineY, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // One label per whole x value, skipping some when they would overlap.
        float widest = mTextPaint.measureText(mXAxis.getFormattedLabel((float) Math.ceil(visibleMinX()))) + 8f * density;
        int step = Math.max(1, (int) Math.ceil(widest / pixelsPerX()));
        float labelY = bottom ? mBottom + textHeight + 2f * density : mTop - 4f * density;
        for (long x = (long) Math.ceil(mMinX); x <= mMaxX; x += step) {
            float px = pixelForX(x);
            if (px < mLeft || px > mRight) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(px, mTop, px, mBottom, mPaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(x), px, labelY, mTextPaint);
        }
    }
}
