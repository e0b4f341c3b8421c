/*
 * Carries one day's almanac record in a Serializable bean with no logic. It holds the solar year,
 * month and day, and their lunar counterparts both as numbers and as text. It also holds the gz
 * strings, weekday text, animal, term, solar term, suit, avoid, festival, description and a status
 * code. Every field is nullable and stays null until set.
 */
package com.briverex.itime.api.result;

import java.io.Serializable;

public class WebHuangLi implements Serializable {
    /**
     * These are the two named codes for the status field. The class neither checks nor maps status
     * against them, so any other value passes through unchanged.
     */
    public static final int STATUS_HOLIDAY = 1;
    public static final int STATUS_WORK = 2;
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
     * changing members then stops previously serialized instances from being read.
     */
    private Long id;
    private Integer year;
    private Integer month;
    private Integer lunarYear;
    private Integer lunarMonth;
    private Integer dayOfMonth;
    private Integer lunarDayOfMonth;
    private String type;
    /**
     * The accessors are getBigMonth and setBigMonth, so bean-style tools see a property named
     * bigMonth, while field-based tools see isBigMonth.
     */
    private Boolean isBigMonth;
    private String gzYear;
    private String gzMonth;
    private String gzDate;
    private String desc;


    /**
     * These are text forms of the lunar month and day, beside the numeric lunarMonth and
     * lunarDayOfMonth. Nothing here keeps the text and number forms in agreement.
     */
    private String lMonth;
    private String lDayOfMonth;
    private String term;
    private String cnDayOfWeek;
    private String animal;
    private String solarTerm;
    private String suit;
    private String avoid;
    /**
     * Null until set. The STATUS_ constants above name two of its possible values.
     */
    private Integer status;
    private String festival;

    public String getAnimal() {
        return animal;
    }

    public String getAvoid() {
        return avoid;
    }

    public Boolean getBigMonth() {
        return isBigMonth;
    }

    public String getCnDayOfWeek() {
        return cnDayOfWeek;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public String getFestival() {
        return festival;
    }

    public String getGzDate() {
        return gzDate;
    }

    public String getGzMonth() {
        return gzMonth;
    }

    public String getGzYear() {
        return gzYear;
    }

    public Long getId() {
        return id;
    }

    public Integer getLunarDayOfMonth() {
        return lunarDayOfMonth;
    }

    public Integer getLunarMonth() {
        return lunarMonth;
    }

    public Integer getLunarYear() {
        return lunarYear;
    }

    public Integer getMonth() {
        return month;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getSuit() {
        return suit;
    }

    public String getType() {
        return type;
    }

    public Integer getYear() {
        return year;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public void setBigMonth(Boolean bigMonth) {
        isBigMonth = bigMonth;
    }

    public void setCnDayOfWeek(String cnDayOfWeek) {
        this.cnDayOfWeek = cnDayOfWeek;
    }

    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setGzDate(String gzDate) {
        this.gzDate = gzDate;
    }

    public void setGzMonth(String gzMonth) {
        this.gzMonth = gzMonth;
    }

    public void setGzYear(String gzYear) {
        this.gzYear = gzYear;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLunarDayOfMonth(Integer lunarDayOfMonth) {
        this.lunarDayOfMonth = lunarDayOfMonth;
    }

    public void setLunarMonth(Integer lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarYear(Integer lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * The lowercase l after get follows the bean rule for a field whose second letter is upper
     * case. It gives the property name lDayOfMonth.
     */
    public String getlDayOfMonth() {
        return lDayOfMonth;
    }

    public String getlMonth() {
        return lMonth;
    }

    public void setlDayOfMonth(String lDayOfMonth) {
        this.lDayOfMonth = lDayOfMonth;
    }

    public void setlMonth(String lMonth) {
        this.lMonth = lMonth;
    }
}
