/*
 * Describes a named label owned by a user id, together with its set of WebMoment objects and its
 * create, update and delete timestamps. The setters store whatever they receive, without checks.
 */
package com.briverex.itime.api.result;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * 标签
 */
public class WebLabel {

    private Long id;
    private Long userId;
    private String name;
    /**
     * Starts as an empty HashSet, so getMoments is non-null until setMoments passes null.
     * WebMoment does not override equals or hashCode, so the set compares moments by identity and
     * keeps two equal-looking instances apart.
     */
    private Set<WebMoment> moments = new HashSet<>();
    private DateTime deleteAt;
    private DateTime updateAt;
    private DateTime createAt;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the live set, so changes made through it alter this label.
     */
    public Set<WebMoment> getMoments() {
        return moments;
    }

    public String getName() {
        return name;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoments(Set<WebMoment> moments) {
        this.moments = moments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
