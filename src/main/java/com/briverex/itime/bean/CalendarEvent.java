/*
 * ObjectBox entity linking a calendar event id to a Moment. It keeps its own creation, update and
 * deletion timestamps as long columns through the DateTime converter rather than extending Base.
 */
package com.briverex.itime.bean;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

@Entity
public class CalendarEvent {
    /**
     * assignable = true keeps an id set by the caller on put instead of always taking one from the
     * store.
     */
    @Id(assignable = true)
    private Long id;
    @NonNull
    private ToOne<Moment> moment = new ToOne<>(this, CalendarEvent_.moment);
    private Long eventId;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime createAt;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime updateAt;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime deleteAt;

    /**
     * Changes only the target of the existing ToOne, which keeps its link to
     * CalendarEvent_.moment.
     */
    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
    }

    /**
     * Replaces the ToOne object itself, unlike the overload above.
     */
    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getId() {
        return id;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Transient, so it is not stored as a column.
     */
    transient BoxStore __boxStore;
}
