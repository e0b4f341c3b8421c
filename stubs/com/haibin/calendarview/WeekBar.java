// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): the bar above the grid; subclasses inflate their own weekday labels into it.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }
}
