// Stand-in for PercentProgressBar's CircularPercentProgressBar (com.github.rtugeek:percentprogressbar, not served
// here): a ring filled to the progress (0..100) with the percentage in its centre.
package com.rtugeek.percentprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularPercentProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private ValueAnimator mAnimator;
    private float mProgress;

    public CircularPercentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the progress (0..100), sweeping to it from the current value when animate is set. */
    public void setProgress(float progress, boolean animate) {
        float target = Math.max(0f, Math.min(100f, progress));
        if (mAnimator != null) mAnimator.cancel();
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /** Sweeps the ring from one fraction (0..1) to another, as TimeProgressView's shares of time left. */
    public void animateProgress(float from, float to) {
        mProgress = from * 100f;
        setProgress(to * 100f, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mArc.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0x33888888);
        canvas.drawArc(mArc, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mArc, -90, 360 * mProgress / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(Math.round(mProgress) + "%", getWidth() / 2f, (getHeight() - fm.ascent - fm.descent) / 2f, mPaint);
    }
}
