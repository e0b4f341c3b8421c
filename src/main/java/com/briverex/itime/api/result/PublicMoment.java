/*
 * Holds one shared date entry: name, note, image, a date given as year, month and day of month
 * with a date type, a moment type, a period type, a text type, and rrlue. Values pass through the
 * getters and setters unchanged. Nothing here checks that month and day form a real date.
 */
package com.briverex.itime.api.result;

import com.briverex.itime.api.result.enums.DateType;
import com.briverex.itime.api.result.enums.MomentType;

public class PublicMoment {
    private String rrlue;
    private String name;
    private String note;
    private DateType dateType;
    /**
     * Primitive ints, so day of month, month and period type read 0 when never set, which cannot
     * be told apart from an explicit 0.
     */
    private int dayOfMonth;
    private String image;
    private MomentType momentType;
    private int month;
    private int periodType;
    private String type;
    /**
     * Integer wrapper, unlike month and day, so year can be null.
     */
    private Integer year;

    public DateType getDateType() {
        return dateType;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getImage() {
        return image;
    }

    public MomentType getMomentType() {
        return momentType;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public int getPeriodType() {
        return periodType;
    }

    public String getRrlue() {
        return rrlue;
    }

    public String getType() {
        return type;
    }

    public Integer getYear() {
        return year;
    }

    public void setDateType( DateType dateType ) {
        this.dateType = dateType;
    }

    public void setDayOfMonth( int dayOfMonth ) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setImage( String image ) {
        this.image = image;
    }

    public void setMomentType( MomentType momentType ) {
        this.momentType = momentType;
    }

    public void setMonth( int month ) {
        this.month = month;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setNote( String note ) {
        this.note = note;
    }

    public void setPeriodType( int periodType ) {
        this.periodType = periodType;
    }

    public void setRrlue( String rrlue ) {
        this.rrlue = rrlue;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public void setYear( Integer year ) {
        this.year = year;
    }
}
