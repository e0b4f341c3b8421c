// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): the calendar: a week bar above a month grid, both of caller-given classes, with the selected and the
// scheme-marked days, moving month by month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CalendarView extends LinearLayout {
    final Set<Calendar> mSelected = new HashSet<>();
    final Map<String, Calendar> mSchemes = new HashMap<>();
    private WeekBar mWeekBar;
    private MultiMonthView mMonthView;
    private int mCurYear;
    private int mCurMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
    }

    private static <T> T create(Class<?> cls, Context context) {
        try {
            @SuppressWarnings("unchecked")
            T view = (T) cls.getConstructor(Context.class).newInstance(context);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls, e);
        }
    }

    public void setWeekBar(Class<?> cls) {
        if (mWeekBar != null) removeView(mWeekBar);
        mWeekBar = create(cls, getContext());
        addView(mWeekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMonthView(Class<?> cls) {
        if (mMonthView != null) removeView(mMonthView);
        mMonthView = create(cls, getContext());
        mMonthView.mParent = this;
        mMonthView.setup(mCurYear, mCurMonth);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Marks the days as selected. */
    public void putMultiSelect(Calendar... calendars) {
        mSelected.addAll(Arrays.asList(calendars));
        refresh();
    }

    public void clearMultiSelect() {
        mSelected.clear();
        refresh();
    }

    /** The days to mark, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) mSchemes.putAll(schemes);
        refresh();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        int index = mCurYear * 12 + mCurMonth - 1 + delta;
        mCurYear = index / 12;
        mCurMonth = index % 12 + 1;
        if (mMonthView != null) mMonthView.setup(mCurYear, mCurMonth);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.invalidate();
        }
    }
}
