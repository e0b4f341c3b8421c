// Stand-in for EasySwipeMenuLayout (com.github.anzaizai:EasySwipeMenuLayout, not served here): a row whose
// content slides sideways to show a menu. Children: the content first, then the right menu (shown by swiping
// left), then optionally the left menu. handlerSwipeMenu opens or closes a menu; resetStatus closes it.
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class EasySwipeMenuLayout extends ViewGroup {
    private final int mTouchSlop;
    private State mState = State.CLOSE;
    private ValueAnimator mAnimator;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(int index) {
        return getChildCount() > index ? getChildAt(index) : null;
    }

    private int rightMenuWidth() {
        View menu = child(1);
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    private int leftMenuWidth() {
        View menu = child(2);
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = child(0);
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int inner = height - getPaddingTop() - getPaddingBottom();
        content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        View content = child(0);
        if (content == null) return;
        int left = getPaddingLeft();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View right = child(1);
        if (right != null) right.layout(content.getRight(), top, content.getRight() + right.getMeasuredWidth(), top + right.getMeasuredHeight());
        View leftMenu = child(2);
        if (leftMenu != null) leftMenu.layout(left - leftMenu.getMeasuredWidth(), top, left, top + leftMenu.getMeasuredHeight());
        scrollTo(targetScroll(mState), 0);
    }

    private int targetScroll(State state) {
        if (state == State.RIGHTOPEN) return rightMenuWidth();
        if (state == State.LEFTOPEN) return -leftMenuWidth();
        return 0;
    }

    /** Opens the menu of the state (or closes both for CLOSE), sliding the content. */
    public void handlerSwipeMenu(State result) {
        slideTo(result);
    }

    /** Closes the open menu. */
    public void resetStatus() {
        slideTo(State.CLOSE);
    }

    private void slideTo(State state) {
        mState = state;
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollX(), targetScroll(state));
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A touch on the content while a menu is open closes it.
                if (mState != State.CLOSE && child(0) != null && ev.getX() + getScrollX() >= child(0).getLeft()
                        && ev.getX() + getScrollX() <= child(0).getRight()) {
                    resetStatus();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                mDragging = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
                if (mDragging) getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int scroll = (int) (getScrollX() - (ev.getX() - mLastX));
                scrollTo(Math.max(-leftMenuWidth(), Math.min(scroll, rightMenuWidth())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int x = getScrollX();
                if (rightMenuWidth() > 0 && x > rightMenuWidth() * 0.3f) handlerSwipeMenu(State.RIGHTOPEN);
                else if (leftMenuWidth() > 0 && x < -leftMenuWidth() * 0.3f) handlerSwipeMenu(State.LEFTOPEN);
                else handlerSwipeMenu(State.CLOSE);
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
