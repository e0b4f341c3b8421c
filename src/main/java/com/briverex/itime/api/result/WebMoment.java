/*
 * Holds one moment in a Serializable bean. It keeps name, note, image and labels text, a period
 * type, a MomentType and bookkeeping timestamps. It also keeps several date forms: a DateTime, a
 * LocalTime, solar and source solar LocalDates, a start date and a UnionDate. The accessors only
 * store and return fields; nothing converts between the date forms or checks that they agree.
 */
package com.briverex.itime.api.result;

import com.briverex.itime.api.result.enums.MomentType;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class WebMoment implements Serializable {

    /**
     * Fixing this value keeps earlier serialized moments readable after compatible class changes.
     */
    private static final long serialVersionUID = 7805311085531841782L;

    /**
     * The string fields start empty rather than null, so their getters return "" until a setter
     * stores something else, null included.
     */
    private String name = "";
    private String note = "";
    private DateTime dateTime;
    /**
     * dateType is a primitive int, so an unset date type reads as 0. periodType below is a boxed
     * Integer that starts at 0 but may be set to null.
     */
    private int dateType;
    private String uuid;
    private Long id;
    private DateTime createAt;
    private DateTime pauseAt;
    private LocalTime time;
    private LocalDate solarDate;
    private LocalDate sourceSolarDate;
    private UnionDate unionDate;
    private DateTime updateAt;
    private DateTime deleteAt;

    private Integer periodType = 0;
    private String image = "";
    private String labels = "";
    private String sourceUuid;
    /**
     * Null until set; unlike the string fields, it has no default.
     */
    private MomentType type;

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public MomentType getType() {
        return type;
    }

    public void setType(MomentType type) {
        this.type = type;
    }

    public LocalDate getSourceSolarDate() {
        return sourceSolarDate;
    }

    public void setSourceSolarDate(LocalDate sourceSolarDate) {
        this.sourceSolarDate = sourceSolarDate;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public LocalTime getTime() {
        return time;
    }

    public void setTime(LocalTime time) {
        this.time = time;
    }

    public void setUnionDate(UnionDate unionDate) {
        this.unionDate = unionDate;
    }

    public LocalDate getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(LocalDate solarDate) {
        this.solarDate = solarDate;
    }

    public DateTime getPauseAt() {
        return pauseAt;
    }

    public void setPauseAt(DateTime pauseAt) {
        this.pauseAt = pauseAt;
    }

    public int getDateType() {
        return dateType;
    }

    public String getImage() {
        return image;
    }

    public String getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public Long getId() {
        return id;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }


    /**
     * Declared after its accessors, which Java allows. Like the other date fields, it is null
     * until setStartDate runs.
     */
    private LocalDate startDate;


    @Override
    public String toString() {
        // Only the listed fields are printed. dateType, type, the LocalDate and LocalTime fields,
        // pauseAt, sourceUuid and unionDate do not appear.
        return "WebMoment{" +
                "name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", dateTime=" + dateTime +
                ", periodType=" + periodType +
                ", image='" + image + '\'' +
                ", uuid='" + uuid + '\'' +
                ", id=" + id +
                ", createAt=" + createAt +
                ", updateAt=" + updateAt +
                ", deleteAt=" + deleteAt +
                ", labels='" + labels + '\'' +
                '}';
    }
}
