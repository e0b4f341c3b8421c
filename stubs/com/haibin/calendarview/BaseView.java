// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): the base of the day grids: the paints and cell sizes that subclasses draw with, and the state of each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected final Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mCurDayTextPaint = textPaint(Color.RED);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline of the day text within a cell. */
    protected float mTextBaseLine;
    /** The days drawn, in order. */
    protected final List<Calendar> mItems = new ArrayList<>();
    CalendarView mParent;

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setColor(0x80CFCFCF);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14f * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    /** Called before each draw, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Whether the day is inside the selectable range (the whole calendar here). */
    protected boolean isInRange(Calendar calendar) {
        return true;
    }

    /** Whether the day is blocked from selection (none here). */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    boolean isSelected(Calendar calendar) {
        return mParent != null && mParent.mSelected.contains(calendar);
    }

    boolean hasScheme(Calendar calendar) {
        return mParent != null && mParent.mSchemes.containsKey(calendar.toString());
    }

    void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = height / 2f - (fm.ascent + fm.descent) / 2f;
    }

    /** Fills mItems with count days from the given first day; today and the shown month are flagged. */
    void fill(java.util.Calendar first, int count, int shownMonth) {
        mItems.clear();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar day = (java.util.Calendar) first.clone();
        for (int i = 0; i < count; i++) {
            Calendar c = new Calendar();
            c.setYear(day.get(java.util.Calendar.YEAR));
            c.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            c.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            c.setCurrentMonth(shownMonth < 0 || c.getMonth() == shownMonth);
            c.setCurrentDay(c.getYear() == today.get(java.util.Calendar.YEAR)
                    && day.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            mItems.add(c);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    Calendar neighbour(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }
}
