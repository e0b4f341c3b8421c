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
    protected void h() {
        int size = Math.min(q, p);
        // Same arithmetic as the month view: min 80 gives 80 / 5 * 2 = 32.
        radius = size / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    // 在此处修改点击区域的颜色
    @Override
    protected boolean A(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isToday) {
        // No y here: every shape centres vertically at p / 2.
        int cx = x + q / 2;
        int top = p / 2;
        // Selected and today fills the whole cell; selected alone joins a left half rectangle to
        // the circle; today alone joins a right half.
        if (isSelected) {
            if (isToday) {
                canvas.drawRect(x, top - radius, x + q, top + radius, i);
            } else {
                canvas.drawRect(x, top - radius, cx, top + radius, i);
                canvas.drawCircle(cx, top, radius, i);
            }
        } else {
            if (isToday) {
                canvas.drawRect(cx, top - radius, x + q, top + radius, i);
            }
            canvas.drawCircle(cx, top, radius, i);
        }
        return false;
    }

    // 在此更改日期颜色
    @Override
    protected void B(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Baseline is r alone, with no row offset.
        float mTextBaseLine = r;
        int cx = x + q / 2;

        boolean isInRange = d(calendar);
        boolean isEnable = f(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.l()), cx, mTextBaseLine, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.l()), cx, mTextBaseLine, calendar.C0() ? l : calendar.D0() && isInRange && !isEnable ? j : c_3);
        } else {
            canvas.drawText(String.valueOf(calendar.l()), cx, mTextBaseLine, calendar.C0() ? l : calendar.D0() && isInRange && !isEnable ? b : c_3);
        }
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int top = p / 2;
        int cx = x + q / 2;
        // Same radius as the fill, drawn with h, which h() set to stroke style.
        canvas.drawCircle(cx, top, radius, h);
    }
}
