/*
 * Holds one day's calendar record as an ObjectBox entity. It has the Gregorian year, month and
 * day, the lunar year, month and day, the gzDate, gzMonth and gzYear strings, suit and avoid text,
 * festival, solar term, status and a Joda LocalDate. HuangliCursor.put reads all 24 fields through
 * the getters and writes the ID it used back through setId, and Huangli_ describes each field to
 * the store. Every field is a reference type, so null means "absent": the cursor leaves a null
 * field out of the stored record instead of writing a default value.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.LocalDateConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import org.joda.time.LocalDate;

/**
 * Instances carry no behaviour beyond accessors, so any checks on the values must happen in
 * callers before a put.
 */
@Entity
public class Huangli {
    /**
     * assignable = true lets the caller choose the ID: put sends a non-null ID as given, and only
     * a null ID is sent as 0, which asks the store for a new one. A put with an ID that is already
     * stored replaces that record instead of adding a second one.
     */
    @Id(assignable = true)
    private Long id;
    /**
     * The Gregorian date parts are stored as separate integers alongside localDate, and nothing
     * here keeps them consistent with it.
     */
    private Integer year;
    private Integer month;
    private Integer dayOfMonth;
    private String suit;
    private String avoid;
    private String festival;
    /**
     * Like the other Integer fields, these stay null until set, and a null is skipped on put
     * rather than stored as 0.
     */
    private Integer lunarYear;
    private Integer lunarMonth;
    private Integer lunarDayOfMonth;
    private String lMonth;
    private String lDayOfMonth;
    private String gzDate;
    private String gzMonth;
    private String gzYear;
    /**
     * Boxed Boolean: null is left out of the record, and on put true is stored as 1 and false as
     * 0.
     */
    private Boolean isBigMonth;
    private String animal;
    private String solarTerm;
    private String cnDayOfWeek;
    private String type;
    private String term;
    private String desc;
    /**
     * status is an unconstrained Integer, and no range is enforced here.
     */
    private Integer status;

    /**
     * The database holds this as a Long produced by LocalDateConverter, and Huangli_ declares the
     * property as long, so query conditions on it work on the converted long values.
     */
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate localDate;

    public String getAnimal() {
        return animal;
    }

    public String getAvoid() {
        return avoid;
    }

    public String getCnDayOfWeek() {
        return cnDayOfWeek;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDesc() {
        return desc;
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

    public Boolean getIsBigMonth() {
        return isBigMonth;
    }

    public String getLDayOfMonth() {
        return lDayOfMonth;
    }

    public String getLMonth() {
        return lMonth;
    }

    public LocalDate getLocalDate() {
        return localDate;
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

    public Integer getStatus() {
        return status;
    }

    public String getSuit() {
        return suit;
    }

    public String getTerm() {
        return term;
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

    public void setCnDayOfWeek(String cnDayOfWeek) {
        this.cnDayOfWeek = cnDayOfWeek;
    }

    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * HuangliCursor.put calls this with the ID the store used, so after a put the entity refers to
     * its stored record and a later put updates it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBigMonth(Boolean isBigMonth) {
        this.isBigMonth = isBigMonth;
    }

    public void setLDayOfMonth(String lDayOfMonth) {
        this.lDayOfMonth = lDayOfMonth;
    }

    public void setLMonth(String lMonth) {
        this.lMonth = lMonth;
    }

    /**
     * A null date is never passed to the converter, and put leaves the property out of the record.
     */
    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Lists every persisted field in declaration order. String fields are wrapped in quotes, so a
     * null string prints as suit='null' while a null number prints as year=null.
     */
    @Override
    public String toString() {
        return "Huangli{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", dayOfMonth=" + dayOfMonth +
                ", suit='" + suit + '\'' +
                ", avoid='" + avoid + '\'' +
                ", festival='" + festival + '\'' +
                ", lunarYear=" + lunarYear +
                ", lunarMonth=" + lunarMonth +
                ", lunarDayOfMonth=" + lunarDayOfMonth +
                ", lMonth='" + lMonth + '\'' +
                ", lDayOfMonth='" + lDayOfMonth + '\'' +
                ", gzDate='" + gzDate + '\'' +
                ", gzMonth='" + gzMonth + '\'' +
                ", gzYear='" + gzYear + '\'' +
                ", isBigMonth=" + isBigMonth +
                ", animal='" + animal + '\'' +
                ", solarTerm='" + solarTerm + '\'' +
                ", cnDayOfWeek='" + cnDayOfWeek + '\'' +
                ", type='" + type + '\'' +
                ", term='" + term + '\'' +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", localDate=" + localDate +
                '}';
    }
}
