// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): a dialog with year,
// month, day, hour, minute and second wheels (solar, or lunar via cn.6tail lunar); returnData() hands the
// picked date to the OnTimeSelectListener. A custom layout supplies its six WheelViews in that order (any that
// it lacks are added in a row at its end).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final String[] LABELS = {" year", " month", " day", " h", " min", " s"};
    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final WheelView[] mWheels = new WheelView[6];
    private final int mStartYear;
    private final int mEndYear;
    private boolean mLunar;
    /** The lunar months of the year on the year wheel (leap months negative). */
    private List<LunarMonth> mLunarMonths = new ArrayList<>();

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mLunar = builder.isLunarCalendar;
        mStartYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        mEndYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        // The real picker uses a Dialog only when isDialog is set and otherwise adds its view to
        // the activity's decor view as a bottom panel; this stub always uses a Dialog and, without
        // isDialog, only moves its window to the bottom.
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(builder.cancelable);
        // The real library finds the wheels of a custom layout by their ids (year, month, day,
        // hour, min, second); this stub ignores ids and takes the layout's WheelViews in tree
        // order, adding any that are lacking.
        View content = builder.layoutRes != 0
                ? LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false)
                : defaultLayout();
        List<WheelView> found = new ArrayList<>();
        collectWheels(content, found);
        LinearLayout extra = null;
        for (int i = 0; i < 6; i++) {
            if (i < found.size()) {
                mWheels[i] = found.get(i);
            } else {
                if (extra == null) extra = new LinearLayout(builder.context);
                mWheels[i] = new WheelView(builder.context);
                extra.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        if (extra != null && content instanceof ViewGroup) {
            ((ViewGroup) content).addView(extra, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < 6; i++) {
            WheelView wheel = mWheels[i];
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(builder.cyclic);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.isCenterLabel(builder.isCenterLabel);
        }
        mWheels[0].setOnItemSelectedListener(index -> refreshDays());
        mWheels[1].setOnItemSelectedListener(index -> refreshDays());
        if (builder.customListener != null) builder.customListener.customLayout(content);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null && !builder.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /**
     * The real default layout has a top bar with cancel and submit buttons; this stub's default
     * has only an OK button, which returns the date and closes the dialog.
     */
    private View defaultLayout() {
        LinearLayout root = new LinearLayout(mBuilder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(mBuilder.context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        root.addView(ok);
        return root;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i), out);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public boolean isLunarCalendar() {
        return mLunar;
    }

    /** Switches the wheels between solar and lunar, keeping the date shown. */
    public void setLunarCalendar(boolean lunar) {
        if (lunar == mLunar) return;
        Calendar current = Calendar.getInstance();
        current.setTime(selectedDate());
        mLunar = lunar;
        setDate(current);
    }

    /** Turns the wheels to the date. */
    public void setDate(Calendar date) {
        int year, month, day;
        if (mLunar) {
            Lunar lunar = Solar.fromYmd(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)).getLunar();
            year = lunar.getYear();
            mLunarMonths = LunarYear.fromYear(year).getMonthsInYear();
            month = 0;
            for (int i = 0; i < mLunarMonths.size(); i++) if (mLunarMonths.get(i).getMonth() == lunar.getMonth()) month = i;
            day = lunar.getDay() - 1;
        } else {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH) - 1;
        }
        year = Math.max(mStartYear, Math.min(year, mEndYear));
        mWheels[0].setAdapter(new RangeAdapter(mStartYear, mEndYear, null));
        mWheels[0].setLabel(LABELS[0]);
        mWheels[0].setCurrentItem(year - mStartYear);
        refreshMonths();
        mWheels[1].setCurrentItem(month);
        refreshDays();
        mWheels[2].setCurrentItem(Math.min(day, mWheels[2].getAdapter().getItemsCount() - 1));
        int[] maxima = {23, 59, 59};
        int[] values = {date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 3; i++) {
            mWheels[3 + i].setAdapter(new RangeAdapter(0, maxima[i], null));
            mWheels[3 + i].setLabel(LABELS[3 + i]);
            mWheels[3 + i].setCurrentItem(values[i]);
        }
    }

    private int selectedYear() {
        return mStartYear + mWheels[0].getCurrentItem();
    }

    private void refreshMonths() {
        if (mLunar) {
            mLunarMonths = LunarYear.fromYear(selectedYear()).getMonthsInYear();
            List<String> names = new ArrayList<>();
            for (LunarMonth m : mLunarMonths) {
                names.add(Lunar.fromYmd(m.getYear(), m.getMonth(), 1).getMonthInChinese() + "月");
            }
            mWheels[1].setAdapter(new RangeAdapter(0, names.size() - 1, names));
            mWheels[1].setLabel(null);
        } else {
            mWheels[1].setAdapter(new RangeAdapter(1, 12, null));
            mWheels[1].setLabel(LABELS[1]);
        }
    }

    /** The day wheel follows the days of the chosen (lunar) month. */
    private void refreshDays() {
        int dayIndex = mWheels[2].getCurrentItem();
        if (mLunar && mWheels[1].getAdapter() != null) {
            int monthIndex = mWheels[1].getCurrentItem();
            refreshMonths();
            monthIndex = Math.min(monthIndex, mLunarMonths.size() - 1);
            mWheels[1].setCurrentItem(monthIndex);
            LunarMonth month = mLunarMonths.get(monthIndex);
            List<String> names = new ArrayList<>();
            for (int d = 1; d <= month.getDayCount(); d++) names.add(Lunar.fromYmd(month.getYear(), month.getMonth(), d).getDayInChinese());
            int days = names.size();
            mWheels[2].setAdapter(new RangeAdapter(0, days - 1, names));
            mWheels[2].setLabel(null);
        } else {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(selectedYear(), mWheels[1].getCurrentItem(), 1);
            mWheels[2].setAdapter(new RangeAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), null));
            mWheels[2].setLabel(LABELS[2]);
        }
        mWheels[2].setCurrentItem(Math.min(dayIndex, mWheels[2].getAdapter().getItemsCount() - 1));
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (mLunar) {
            LunarMonth month = mLunarMonths.get(mWheels[1].getCurrentItem());
            Solar solar = Lunar.fromYmd(month.getYear(), month.getMonth(), mWheels[2].getCurrentItem() + 1).getSolar();
            c.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        } else {
            c.set(selectedYear(), mWheels[1].getCurrentItem(), mWheels[2].getCurrentItem() + 1);
        }
        c.set(Calendar.HOUR_OF_DAY, mWheels[3].getCurrentItem());
        c.set(Calendar.MINUTE, mWheels[4].getCurrentItem());
        c.set(Calendar.SECOND, mWheels[5].getCurrentItem());
        if (mBuilder.startDate != null && c.before(mBuilder.startDate)) return mBuilder.startDate.getTime();
        if (mBuilder.endDate != null && c.after(mBuilder.endDate)) return mBuilder.endDate.getTime();
        return c.getTime();
    }

    /** Hands the date on the wheels, and the picker's view, to the OnTimeSelectListener. */
    public void returnData() {
        // The real picker passes the clicked submit view as the second argument; this stub passes
        // the dialog's content frame instead.
        if (mBuilder.timeSelectListener != null) mBuilder.timeSelectListener.onTimeSelect(selectedDate(), mDialog.findViewById(android.R.id.content));
    }

    /** Numbers from min to max, or the given names. */
    private static class RangeAdapter implements WheelAdapter<Object> {
        private final int mMin;
        private final int mMax;
        private final List<String> mNames;

        RangeAdapter(int min, int max, List<String> names) {
            mMin = min;
            mMax = max;
            mNames = names;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public Object getItem(int index) {
            return mNames != null ? mNames.get(index) : (Object) (mMin + index);
        }

        @Override
        public int indexOf(Object o) {
            return mNames != null ? mNames.indexOf(o) : (Integer) o - mMin;
        }
    }
}
