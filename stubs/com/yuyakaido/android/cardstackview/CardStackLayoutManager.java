// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): lays out the first visibleCount adapter items as a stack (item 0 on top), each lower card scaled and shifted
// by the intervals; holds the swipe settings the CardStackView uses.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private List<Direction> directions = Direction.HORIZONTAL;
    private int visibleCount = 3;
    private float scaleInterval = 0.95f;
    private float translationInterval = 8f;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener == null ? new CardStackListener() { } : listener;
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public List<Direction> getDirections() {
        return directions;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    /** Each card below the top is this much smaller than the one above it (0.95 = 5 % smaller). */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Each card below the top is shifted this many dp towards the stack side. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        this.swipeAnimationSetting = setting;
    }

    public SwipeAnimationSetting getSwipeAnimationSetting() {
        return swipeAnimationSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(visibleCount, state.getItemCount());
        float density = context.getResources().getDisplayMetrics().density;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The deepest card is added first so that item 0 is drawn on top.
        for (int i = count - 1; i >= 0; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, left, top, right, bottom);
            float scale = (float) Math.pow(scaleInterval, i);
            float shift = i * translationInterval * density;
            view.setTranslationX(0f);
            view.setRotation(0f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(view.getWidth() / 2f);
            switch (stackFrom) {
                case Top:
                    view.setPivotY(0f);
                    view.setTranslationY(-shift);
                    break;
                case Bottom:
                    view.setPivotY(view.getHeight());
                    view.setTranslationY(shift);
                    break;
                default:
                    view.setPivotY(view.getHeight() / 2f);
                    view.setTranslationY(0f);
            }
        }
    }
}
