/*
 * Persisted record of one pomodoro session, stored through ObjectBox annotations and written by
 * PomodoroHistoryCursor through its getters and setId. The DateTime and Duration fields become
 * Long database values through converters, and tableId must be unique among stored records.
 * fromTimeSpan builds a record from a WebTimeSpan result.
 */
package com.briverex.itime.bean;

import androidx.databinding.BaseObservable;

import com.briverex.itime.api.result.WebTimeSpan;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import androidx.annotation.NonNull;

@Entity
public class PomodoroHistory extends BaseObservable {

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    @NonNull
    private DateTime finishTime;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime startTime;

    /**
     * Assignable id: a non-null id is passed to the store as given on put, while null is sent as 0
     * and replaced by the id the store assigns.
     */
    @Id(assignable = true)
    private Long id;

    @Unique
    private String tableId;

    @NonNull
    private Long sceneId;

    /**
     * Defaults to zero, so a new record stores a duration even when setDuration is never called.
     */
    @Convert(converter = ConverterUtil.DurationSecondConverter.class, dbType = Long.class)
    private Duration duration = Duration.ZERO;

    private Long userId;

    /**
     * Starts true, so new records, including those built by fromTimeSpan, stay flagged until
     * setNeedSync(false) is called.
     */
    private boolean needSync = true;

    /**
     * Copies start, finish, duration and id from the web result. tableId and userId stay null, so
     * put writes no value for either, and needSync keeps its default.
     */
    public static PomodoroHistory fromTimeSpan(WebTimeSpan originData) {
        PomodoroHistory pomodoroHistory = new PomodoroHistory();
        pomodoroHistory.setStartTime(originData.getStartAt());
        pomodoroHistory.setFinishTime(originData.getFinishAt());
        pomodoroHistory.setDuration(originData.getDuration());
        pomodoroHistory.setId(originData.getId());
        pomodoroHistory.setSceneId(originData.getId());

        return pomodoroHistory;
    }

    public Duration getDuration() {
        return duration;
    }

    public DateTime getFinishTime() {
        return finishTime;
    }

    public Long getId() {
        return id;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public String getTableId() {
        return tableId;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setFinishTime(DateTime finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }
}
