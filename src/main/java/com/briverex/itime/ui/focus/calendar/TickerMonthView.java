/*
 * Month cell renderer for the calendar library's multi-select month view. Selected days get a
 * filled circle in a fixed colour, onDrawScheme draws nothing, and the day number's paint depends
 * on selection, scheme, today, range and interception. onPreviewHook runs before drawing and sets
 * the circle radius that onDrawSelected uses.
 */
package com.briverex.itime.ui.focus.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

public class TickerMonthView extends MultiMonthView {

    private int radius;

    public TickerMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        int size = Math.min(mItemWidth, mItemHeight);
        // Integer maths: a 100-pixel cell gives 100 / 5 = 20, times 2 = 40, a circle 80 across.
        radius = size / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setColor(0xFFFFC455);
    }

    // 在此处替换点击区域的颜色
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    // 在此处更换日期颜色
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Adds the cell's top y because the base line is measured within one cell.
        float mTextBaseLine = this.mTextBaseLine + y;
        int mX = x + mItemWidth / 2;

        boolean isInRange = isInRange(calendar);
        // Intercepted days, like days out of range or outside the current month, fall through to
        // mOtherMonthTextPaint unless they are today.
        boolean isEnable = onCalendarIntercept(calendar);

        // Bold is reset on every draw, overriding whatever the paints carried before.
        mSelectTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), mX, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            // Selected wins first; after that the current day is checked before the range and enable test.
            canvas.drawText(String.valueOf(calendar.getDay()), mX, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && !isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), mX, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && !isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }
}
