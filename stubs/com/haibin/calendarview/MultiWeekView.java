// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): one week row (from Sunday) for multi-select mode; subclasses draw each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiWeekView extends BaseView {
    public MultiWeekView(Context context) {
        super(context);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        fill(first, 7, -1);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        setItemSize(width / 7, itemHeight);
        setMeasuredDimension(width, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = i * mItemWidth;
            boolean selected = isSelected(c);
            boolean scheme = hasScheme(c);
            if (selected) {
                Calendar pre = neighbour(i - 1);
                Calendar next = neighbour(i + 1);
                boolean drawScheme = onDrawSelected(canvas, c, x, scheme,
                        pre != null && isSelected(pre), next != null && isSelected(next));
                if (drawScheme && scheme) onDrawScheme(canvas, c, x, true);
            } else if (scheme) {
                onDrawScheme(canvas, c, x, false);
            }
            onDrawText(canvas, c, x, scheme, selected);
        }
    }
}
