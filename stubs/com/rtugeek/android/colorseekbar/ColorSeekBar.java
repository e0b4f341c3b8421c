// Stand-in for ColorSeekBar (com.github.rtugeek:colorseekbar, not served here): a rainbow bar whose thumb the
// user drags to pick a colour.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    protected final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Thumb position along the bar, 0..1. */
    protected float mPosition;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(4f, 0f, 1f, 0x66000000);
    }

    protected int[] barColors() {
        return COLORS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float barHeight = getHeight() / 3f;
        mBarPaint.setShader(new LinearGradient(radius, 0, getWidth() - radius, 0, barColors(), null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(radius, radius - barHeight / 2, getWidth() - radius, radius + barHeight / 2, barHeight / 2, barHeight / 2, mBarPaint);
        canvas.drawCircle(radius + (getWidth() - 2 * radius) * mPosition, radius, radius * 0.8f, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 2f;
        mPosition = Math.max(0f, Math.min(1f, (event.getX() - radius) / Math.max(1f, getWidth() - 2 * radius)));
        getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        invalidate();
        return true;
    }
}
