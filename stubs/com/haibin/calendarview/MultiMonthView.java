// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): the month grid (6 weeks from Sunday) for multi-select mode; subclasses draw each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseView {
    public MultiMonthView(Context context) {
        super(context);
    }

    /** Draws a selected day; returning true also draws its scheme. Pre/next tell whether the neighbours are selected. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Shows the month (1..12) of the year. */
    void setup(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        fill(first, 42, month);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        setItemSize(width / 7, itemHeight);
        setMeasuredDimension(width, itemHeight * (mItems.size() / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = isSelected(c);
            boolean scheme = hasScheme(c);
            if (selected) {
                Calendar pre = neighbour(i - 1);
                Calendar next = neighbour(i + 1);
                boolean drawScheme = onDrawSelected(canvas, c, x, y, scheme,
                        pre != null && isSelected(pre), next != null && isSelected(next));
                if (drawScheme && scheme) onDrawScheme(canvas, c, x, y, true);
            } else if (scheme) {
                onDrawScheme(canvas, c, x, y, false);
            }
            onDrawText(canvas, c, x, y, scheme, selected);
        }
    }
}
