/*
 * Records one span of time for a moment: its momentUuid and own uuid, an owning user id, start and
 * finish instants, a stored Duration and create, update and delete timestamps. It is a bean with
 * no logic and does not implement Serializable.
 */
package com.briverex.itime.api.result;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * 时间跨度
 */
public class WebTimeSpan {

    /**
     * Every field is a reference type and starts null, so each getter can return null until its
     * setter runs.
     */
    private Long id;
    private Long userId;
    private String momentUuid;
    private String uuid;
    /**
     * Stored independently of startAt and finishAt. The class neither computes it from them nor
     * checks that it matches their difference, so a caller that changes one must update the others
     * itself.
     */
    private Duration duration;
    private DateTime startAt;
    private DateTime finishAt;
    private DateTime deleteAt;
    private DateTime updateAt;
    private DateTime createAt;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Duration getDuration() {
        return duration;
    }

    public DateTime getFinishAt() {
        return finishAt;
    }

    public Long getId() {
        return id;
    }

    public String getMomentUuid() {
        return momentUuid;
    }

    public DateTime getStartAt() {
        return startAt;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setFinishAt(DateTime finishAt) {
        this.finishAt = finishAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMomentUuid(String momentUuid) {
        this.momentUuid = momentUuid;
    }

    public void setStartAt(DateTime startAt) {
        this.startAt = startAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
