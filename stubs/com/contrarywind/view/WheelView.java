// Stand-in for Android-PickerView's WheelView (com.contrarywind:Android-PickerView, not served here): a vertical
// wheel of the adapter's items; drag or fling it, it settles on an item and tells the listener.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private String mLabel;
    private boolean mCenterLabel = true;
    /** The scroll position in items; the settled item is its rounded value. */
    private float mPosition;
    private float mLastY;
    private float mDownY;
    private VelocityTracker mVelocity;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attributes go only to View: the real WheelView also reads its own wheel attributes
        // (such as text size and colours) from them, which this stub ignores.
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        int count = count();
        if (count > 0 && !mCyclic && mPosition > count - 1) mPosition = count - 1;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        if (mAnimator != null) mAnimator.cancel();
        mPosition = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        int index = Math.round(mPosition);
        return mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** In sp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** A unit such as "年", shown once beside the centre item (centerLabel) or after every item. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String text(int index) {
        Object item = mAdapter.getItem(index);
        String text = String.valueOf(item);
        return mLabel != null && !mCenterLabel ? text + mLabel : text;
    }

    /**
     * The real wheel draws its items on a curved, cylinder-like face; this stub draws flat rows
     * that only fade with distance from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        if (count == 0) return;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int first = (int) Math.floor(mPosition) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = i;
            if (mCyclic) index = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float y = centerY + (i - mPosition) * itemHeight;
            float distance = Math.abs(y - centerY) / (getHeight() / 2f);
            if (distance > 1f) continue;
            mPaint.setColor(distance < 0.5f / VISIBLE_ITEMS * 2 ? mTextColorCenter : mTextColorOut);
            mPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(text(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        if (mLabel != null && mCenterLabel) {
            mPaint.setColor(mTextColorCenter);
            String current = text(getCurrentItem());
            canvas.drawText(mLabel, getWidth() / 2f + mPaint.measureText(current) / 2 + mPaint.measureText(mLabel) / 2 + 4,
                    centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    private float clamp(float position) {
        if (mCyclic) return position;
        return Math.max(0f, Math.min(position, Math.max(0, count() - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) mAnimator.cancel();
                mLastY = mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mPosition -= (event.getY() - mLastY) / itemHeight;
                if (!mCyclic) mPosition = Math.max(-0.5f, Math.min(mPosition, count() - 0.5f));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocity.computeCurrentVelocity(1000);
                float velocity = mVelocity.getYVelocity();
                mVelocity.recycle();
                mVelocity = null;
                float target;
                if (Math.abs(event.getY() - mDownY) < itemHeight / 4) {
                    // A tap moves the tapped item to the centre.
                    target = Math.round(mPosition + (event.getY() - getHeight() / 2f) / itemHeight);
                } else {
                    target = Math.round(mPosition - velocity * 0.25f / itemHeight);
                }
                settle(clamp(target));
                break;
        }
        return true;
    }

    private void settle(float target) {
        mAnimator = ValueAnimator.ofFloat(mPosition, target);
        mAnimator.setDuration((long) Math.min(600, 120 + 60 * Math.abs(target - mPosition)));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            mPosition = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                mPosition = getCurrentItem();
                invalidate();
                if (mListener != null) mListener.onItemSelected(getCurrentItem());
            }
        });
        mAnimator.start();
    }
}
