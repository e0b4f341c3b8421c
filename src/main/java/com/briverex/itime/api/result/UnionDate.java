/*
 * Stores a calendar date as separate fields and as one packed int. The date is either solar (type
 * 0) or lunar (type 1), and a lunar date can carry a leap-month flag. Every constructor and every
 * field setter except setLeap goes through updateValue, which clamps lunar input and rebuilds the
 * packed value. setValue works the other way, through parseValue, so the fields and the value stay
 * in step. The packed value alone drives equals and hashCode. toString renders lunar dates with
 * Chinese labels, and toDateTime turns the fields into a start-of-day DateTime.
 */
package com.briverex.itime.api.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractDateTime;

// 8位整型值+1位类型数据
@Deprecated
public class UnionDate implements Comparable<UnionDate> {
    /**
     * From the high digits down, the packed layout is: leap flag times 1000000000, year times
     * 100000, month times 1000, day times 10, plus the type digit. Example: lunar 2020, month 5,
     * day 17, not leap gives 202000000 + 5000 + 170 + 1 = 202005171. The leap flag would make it
     * 1202005171, still below the int maximum.
     */
    private final int LEAP_OFFSET = 1000000000;//闰月offset
    private final int YEAR_OFFSET = 100000;//年份offset
    private final int MONTH_OFFSET = 1000;//月offset
    private final int DAY_OFFSET = 10;//日offset
    private int value;//8位值

    private int dayOfMonth;
    private int type = 0;// 日历类型
    private int year;
    private int monthOfYear;
    private boolean isLeap;
    private static final String NUMBER = "0123456789";
    /**
     * toString indexes this by monthOfYear - 1, so a lunar month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException there.
     */
    public static final String[] CHINESE_MONTH = new String[]{"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] CHINESE_NUMBER = new String[]{"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static final String[] CHINESE_MONTH_NUMBER = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public UnionDate(int value) {
        setValue(value);
    }

    private String numberToChinaFormat(int number) {
        String string = String.valueOf(number);
        return numberToChinaFormat(string);
    }

    private String numberToChinaFormat(String number) {
        StringBuilder sb = new StringBuilder();
        char[] chars = number.toCharArray();
        for (char c : chars) {
            sb.append(CHINESE_NUMBER[NUMBER.indexOf(c)]);
        }
        return sb.toString();
    }

    private String monthToChinaFormat(int month) {
        // The modulo wraps months above 12 back into the table, so 13 gives index 0. A month of 0
        // or below gives a negative index and throws.
        return CHINESE_MONTH_NUMBER[(month - 1) % CHINESE_MONTH_NUMBER.length];
    }

    private void parseValue() {
        int value = this.value;
        // Division and remainder peel the digits off in layout order. With 202005171 this yields
        // leap 0, year 2020, monthDay 5171, month 5, day 17 and type 1. Any leading digit other
        // than 1 is read as not leap.
        int isLeap = value / LEAP_OFFSET;
        int yearMonthDay = value % LEAP_OFFSET;
        int year = yearMonthDay / YEAR_OFFSET;
        int monthDay = yearMonthDay % YEAR_OFFSET;
        int month = monthDay / MONTH_OFFSET;
        int day = monthDay % MONTH_OFFSET / DAY_OFFSET;
        int type = monthDay % DAY_OFFSET;
        // Passing the parsed fields back through updateValue reapplies lunar clamping, so a packed
        // value holding an out-of-range lunar year or day is stored changed.
        updateValue(year, month, day, type, isLeap == 1);
    }

    /**
     * This overload always clears the leap flag; the single-field setters below pass the current
     * flag instead.
     */
    private void updateValue(int year, int monthOfYear, int dayOfMonth, int type) {
        updateValue(year, monthOfYear, dayOfMonth, type, false);
    }

    private void updateValue(int year, int monthOfYear, int dayOfMonth, int type, boolean isLeap) {
        // Lunar years are held to 1900 through 2099 and lunar days to at most 30, so (2150, 4, 31,
        // type 1) is stored as 2099-4-30. Solar dates are stored exactly as given.
        if (type == 1) {
            //钳位
            year = Math.max(Math.min(year, 2099), 1900);
            dayOfMonth = Math.min(dayOfMonth, 30);
        }
        this.dayOfMonth = dayOfMonth;
        this.monthOfYear = monthOfYear;
        this.year = year;
        this.type = type;

        this.isLeap = isLeap;
        // The year must stay below 10000, or its digits reach the leap position and parseValue
        // reads them back differently.
        this.value = (isLeap ? LEAP_OFFSET : 0) + year * YEAR_OFFSET + monthOfYear * MONTH_OFFSET + dayOfMonth * DAY_OFFSET + type;
    }

    public UnionDate(DateTime dateTime) {
        this(dateTime, 0);
    }

    /**
     * 创建日历对象
     *
     * @param dateTime joda {@link DateTime}
     * @param type     日历类型 0阳历 1阴历
     */
    public UnionDate(DateTime dateTime, int type) {
        int year = dateTime.getYear();
        int monthOfYear = dateTime.getMonthOfYear();
        int dayOfMonth = dateTime.getDayOfMonth();
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    /**
     * 创建日历对象
     */
    public UnionDate() {
        AbstractDateTime now = new DateTime();
        //默认0
        int year = now.getYear();
        int monthOfYear = now.getMonthOfYear();
        int dayOfMonth = now.getDayOfMonth();
        updateValue(year, monthOfYear, dayOfMonth, 0);
    }

    /**
     * 创建日历对象
     *
     * @param year        2020
     * @param monthOfYear 1 - 12
     * @param dayOfMonth  1 - 30
     * @param type        0 - 阳历，1 - 阴历
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type) {
        updateValue(year, monthOfYear, dayOfMonth, type);
    }

    /**
     * 创建日历对象
     *
     * @param year        2020
     * @param monthOfYear 1 - 12
     * @param dayOfMonth  1 - 30
     * @param type        0 - 阳历，1 - 阴历
     * @param isLeap      是否为闰月
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type, int isLeap) {
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap == 1);
    }

    /**
     * 创建日历对象
     *
     * @param year        2020
     * @param monthOfYear 1 - 12
     * @param dayOfMonth  1 - 30
     * @param type        0 - 阳历，1 - 阴历
     * @param isLeap      是否为闰月
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth, int type, boolean isLeap) {
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }

    /**
     * 创建公历，公历默认type为0
     *
     * @param year        2020
     * @param monthOfYear 1 - 12
     * @param dayOfMonth  1 - 30
     */
    public UnionDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        updateValue(year, monthOfYear, dayOfMonth, 0);
    }

    public void setValue(int value) {
        this.value = value;
        parseValue();
    }

    /**
     * Each single-field setter keeps the other fields and the leap flag, then rebuilds the value.
     * Setting type to 1 can therefore clamp the existing year and day as well.
     */
    public void setType(int type) {
        this.type = type;
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }

    public void setYear(int year) {
        this.year = year;
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        updateValue(year, monthOfYear, dayOfMonth, type, isLeap);
    }


    public int getValue() {
        return value;
    }

    public boolean isLeap() {
        return isLeap;
    }

    /**
     * This changes only the flag. The packed value, and with it getValue, equals and hashCode,
     * reflects the new flag only after the next call that goes through updateValue.
     */
    public void setLeap(boolean leap) {
        isLeap = leap;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    @Override
    public String toString() {
        if (type == 1) {
            StringBuilder sb = new StringBuilder(year + "年");
            if (isLeap) {
                sb.append("闰");
            }
            sb.append(CHINESE_MONTH[monthOfYear - 1])
                    .append("月")
                    .append(getChinaDayString(dayOfMonth));
            return sb.toString();
        } else {
            // Solar output depends on the default locale, because DateTimeFormat.longDate() prints
            // with it.
            return org.joda.time.format.DateTimeFormat.longDate().print(toDateTime());
        }
    }

    /**
     * Days 10, 20 and 30 have fixed words. Other days take a prefix chosen by day / 10 plus a
     * digit from CHINESE_NUMBER: 15 gives prefix index 1 plus digit 5, and 23 gives prefix index 2
     * plus digit 3. Days above 30 give an empty string.
     */
    public static String getChinaDayString(int day) {
        String dayString = "";
        if (day > 30)
            return "";
        if (day == 10)
            dayString = "初十";
        else if (day == 20)
            dayString = "二十";
        else if (day == 30)
            dayString = "三十";
        else {
            String[] n = new String[]{"初", "十", "廿", "三"};
            int n1 = day % 10 == 0 ? 9 : day % 10;
            dayString = n[day / 10] + CHINESE_NUMBER[n1];
        }
        return dayString;
    }

    public int getType() {
        return type;
    }

    public DateTime toDateTime() {
        int year = getYear();
        int month = getMonthOfYear();
        int day = getDayOfMonth();
        // The fields are read as Gregorian whatever the type is. Calendar.getInstance() is lenient
        // by default, so overflow rolls forward, and year 2021, month 2, day 30 becomes 2 March
        // 2021. The month is shifted to Calendar's zero-based index and back again.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        int extractYear = calendar.get(Calendar.YEAR);
        int extractMonth = calendar.get(Calendar.MONTH) + 1;
        int extractDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Reading the normalised fields back lets LocalDate accept input it would otherwise
        // reject. The result is the start of that day in the default time zone.
        LocalDate localDate = new LocalDate(extractYear, extractMonth, extractDayOfMonth);
        return localDate.toDateTimeAtStartOfDay();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof UnionDate)) {
            return false;
        }
        // Equality compares the packed value only, so two dates that share year, month and day
        // still differ if their type or leap flag differs.
        return getValue() == ((UnionDate) obj).getValue();
    }

    @Override
    public int hashCode() {
        return getValue();
    }

    @Override
    public int compareTo(@NonNull UnionDate another) {
        return 0;
    }

    public int getYear() {
        return year;
    }
}
