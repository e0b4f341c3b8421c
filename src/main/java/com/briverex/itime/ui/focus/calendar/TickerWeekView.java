/*
 * Week-row renderer for the calendar library's multi-select week view, with onPreviewHook setting
 * the radius that all three drawing methods share. onDrawSelected paints a circle, half-band or
 * full band behind a day depending on the isSelected and isToday flags. onDrawScheme outlines a
 * circle, and onDrawText picks the number's paint by the same rules as the month view.
 */
package com.briverex.itime.ui.focus.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

public class TickerWeekView extends MultiWeekView {

    private int radius;

    public TickerWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        int size = Math.min(mItemWidth, mItemHeight);
        // Integer maths: a 90-pixel cell gives 90 / 5 = 18, times 2 = 36.
        radius = size / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    // 在此处修改点击区域的颜色
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isToday) {
        // No y here: every shape centres vertically at mItemHeight / 2.
        int cx = x + mItemWidth / 2;
        int top = mItemHeight / 2;
        // Both flags give a band 2 × radius tall across the whole cell. Only isSelected gives a
        // band from the left edge ending in a half circle past the centre, and only isToday
        // mirrors that from the right edge. Neither gives a lone circle.
        if (isSelected) {
            if (isToday) {
                canvas.drawRect(x, top - radius, x + mItemWidth, top + radius, mSelectedPaint);
            } else {
                canvas.drawRect(x, top - radius, cx, top + radius, mSelectedPaint);
                canvas.drawCircle(cx, top, radius, mSelectedPaint);
            }
        } else {
            if (isToday) {
                canvas.drawRect(cx, top - radius, x + mItemWidth, top + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, top, radius, mSelectedPaint);
        }
        return false;
    }

    // 在此更改日期颜色
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Baseline is mTextBaseLine alone, with no row offset.
        float mTextBaseLine = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;

        boolean isInRange = isInRange(calendar);
        // Intercepted days, like days out of range or outside the current month, fall through to
        // mOtherMonthTextPaint unless they are today.
        boolean isEnable = onCalendarIntercept(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && !isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && !isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int top = mItemHeight / 2;
        int cx = x + mItemWidth / 2;
        // Same radius as the fill, drawn with mSchemePaint, which onPreviewHook() set to stroke style.
        canvas.drawCircle(cx, top, radius, mSchemePaint);
    }
}
