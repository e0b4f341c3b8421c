package com.briverex.itime.bean;

import android.text.TextUtils;

import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Which units a countdown shows, kept as a string of joda pattern letters (y years, M months,
 * w weeks, d days, H hours, m minutes, s seconds, S milliseconds); "m" shows minutes only. Stored
 * and sent as that string (CountdownFormatConverter, CountdownFormatAdapter).
 */
public class CountdownFormat implements Serializable {
    private static final CountdownFormat DEFAULT = new CountdownFormat("ydHms");
    private static final CountdownFormat DAYS_ONLY = new CountdownFormat("d");

    private final String format;

    private CountdownFormat(String format) {
        this.format = format;
    }

    /**
     * Null or empty text gives the default format.
     */
    public static CountdownFormat fromString(String format) {
        if (TextUtils.isEmpty(format)) return DEFAULT;
        return new CountdownFormat(format);
    }

    public static CountdownFormat getDefault() {
        return DEFAULT;
    }

    public static CountdownFormat getDaysOnly() {
        return DAYS_ONLY;
    }

    public boolean isShowMinute() {
        return format.indexOf('m') >= 0;
    }

    public boolean isShowMillisecond() {
        return format.indexOf('S') >= 0;
    }

    /**
     * The period fields follow the letters, largest unit first whatever their order in the text.
     */
    public PeriodType toPeriodType() {
        List<DurationFieldType> types = new ArrayList<>();
        if (format.indexOf('y') >= 0) types.add(DurationFieldType.years());
        if (format.indexOf('M') >= 0) types.add(DurationFieldType.months());
        if (format.indexOf('w') >= 0) types.add(DurationFieldType.weeks());
        if (format.indexOf('d') >= 0) types.add(DurationFieldType.days());
        if (format.indexOf('H') >= 0) types.add(DurationFieldType.hours());
        if (format.indexOf('m') >= 0) types.add(DurationFieldType.minutes());
        if (format.indexOf('s') >= 0) types.add(DurationFieldType.seconds());
        if (format.indexOf('S') >= 0) types.add(DurationFieldType.millis());
        return PeriodType.forFields(types.toArray(new DurationFieldType[0]));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CountdownFormat && ((CountdownFormat) o).format.equals(format);
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }

    @Override
    public String toString() {
        return format;
    }
}
