/*
 * Week-name header for the calendar view that inflates ticker_week_bar into itself and sets
 * ticker_bar_bg as its background.
 */
package com.briverex.itime.ui.focus.calendar;

import android.content.Context;
import android.view.LayoutInflater;

import com.haibin.calendarview.WeekBar;
import com.briverex.itime.R;

public class TickerBarView extends WeekBar {
    public TickerBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ticker_week_bar, this, true);
        setBackgroundResource(R.drawable.ticker_bar_bg);
    }
}
