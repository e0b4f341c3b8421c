/*
 * ObjectBox entity for one span of time with a name, a start, a finish, a duration, a uuid and a
 * sync flag, linked to a single Moment through a ToOne. The Joda DateTime and Duration fields are
 * stored as Long through converters, and toPomodoroHistory copies a span into a PomodoroHistory.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.DurationConverter;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import androidx.annotation.NonNull;

@Entity
public class TimeSpan extends BaseObservable implements Serializable {


    /**
     * Assignable, so a caller may set its own id; a null id is written as 0, and
     * TimeSpanCursor.put writes the assigned id back into this field.
     */
    @Id(assignable = true)
    private Long id;

    private String name;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime startAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime finishAt;
    @Convert(converter = DurationConverter.class, dbType = Long.class)
    private Duration duration;

    @Expose(serialize = false, deserialize = false)
    private ToOne<Moment> moment = new ToOne<>(this, TimeSpan_.moment);

    @Index
    private String uuid;
    /**
     * Starts as false and is written to the store as 1 or 0.
     */
    private boolean sync = false;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DateTime getStartAt() {
        return startAt;
    }

    public void setStartAt(DateTime startAt) {
        this.startAt = startAt;
    }

    public DateTime getFinishAt() {
        return finishAt;
    }

    public void setFinishAt(DateTime finishAt) {
        this.finishAt = finishAt;
    }

    public Duration getDuration() {
        return duration;
    }

    /**
     * The annotation is only a hint, so a null duration can still reach the field; the cursor then
     * leaves the duration column out of the put.
     */
    public void setDuration(@NonNull Duration duration) {
        this.duration = duration;
    }


    /**
     * TimeSpanCursor fills this after each put with the store the object was written to.
     */
    transient BoxStore __boxStore;

    public ToOne<Moment> getMoment() {
        return moment;
    }

    /**
     * Replaces the holder itself, so it must not be set to null, because TimeSpanCursor.put reads
     * its target id.
     */
    public void setMoment(ToOne<Moment> history) {
        this.moment = history;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }



    /**
     * startAt must be set, since its epoch milliseconds become the history id: a span starting at
     * millis 1000 yields id 1000, and two spans with the same start give the same id.
     */
    public PomodoroHistory toPomodoroHistory(){
        PomodoroHistory history = new PomodoroHistory();
        history.setStartTime(this.startAt);
        history.setFinishTime(this.finishAt);
        history.setDuration(this.duration);
        history.setNeedSync(this.sync);
        history.setId(this.getStartAt().getMillis());
        return history;
    }


}
