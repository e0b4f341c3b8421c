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
    protected void h() {
        int size = Math.min(q, p);
        // Divides before doubling: min 52 gives 52 / 5 * 2 = 20, not 20.8.
        radius = size / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
        i.setColor(0xFFFFC455);
    }

    // 在此处替换点击区域的颜色
    @Override
    protected boolean A(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday) {
        // One circle centred in the cell; false is always returned.
        canvas.drawCircle(x + q / 2, y + p / 2, radius, i);
        return false;
    }

    // 在此处更换日期颜色
    @Override
    protected void B(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float mTextBaseLine = r + y;
        int mX = x + q / 2;

        boolean isInRange = d(calendar);
        boolean isEnable = f(calendar);

        // Cleared on all four paints every call, so day numbers always draw in regular weight.
        k.setFakeBoldText(false);
        j.setFakeBoldText(false);
        c_3.setFakeBoldText(false);
        b.setFakeBoldText(false);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.l()), mX, mTextBaseLine, k);
        } else if (hasScheme) {
            // Selected wins first; after that C0 is checked before the range and enable test.
            canvas.drawText(String.valueOf(calendar.l()), mX, mTextBaseLine, calendar.C0() ? l : calendar.D0() && isInRange && !isEnable ? j : c_3);
        } else {
            canvas.drawText(String.valueOf(calendar.l()), mX, mTextBaseLine, calendar.C0() ? l : calendar.D0() && isInRange && !isEnable ? b : c_3);
        }
    }

    /**
     * Empty override: nothing is drawn for this hook.
     */
    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }
}
