/*
 * ObjectBox entity for one alarm: a next fire time and a Duration kept as long columns through
 * converters, text content, an integer status, an optional calendar reminder id and a to-one link
 * to a Moment. AlarmCursor reads the getters and the public moment field on put, then sets id and
 * __boxStore.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.DurationConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Entity
public class Alarm {
    /**
     * Null before the first put; AlarmCursor.put writes the assigned id back through setId.
     */
    @Id
    private Long id;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime nextTime;

    @Convert(converter = DurationConverter.class, dbType = Long.class)
    private Duration duration;

    private String content;

    public ToOne<Moment> moment = new ToOne<>(this, Alarm_.moment);

    /**
     * Nullable; AlarmCursor leaves a null status out of the put instead of storing 0.
     */
    private Integer status;

    private Long calendarReminderId;

    /**
     * Leaves id, nextTime and status null, and moment without a target.
     */
    public Alarm(Duration duration, String content) {
        this.duration = duration;
        this.content = content;
    }

    public Alarm() {
    }

    public Long getCalendarReminderId() {
        return calendarReminderId;
    }

    public String getContent() {
        return content;
    }

    public Duration getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public DateTime getNextTime() {
        return nextTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCalendarReminderId(Long calendarReminderId) {
        this.calendarReminderId = calendarReminderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNextTime(DateTime nextTime) {
        this.nextTime = nextTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Set by AlarmCursor after each put; being transient, it is not stored as a column.
     */
    transient BoxStore __boxStore;

}
