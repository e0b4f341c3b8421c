/*
 * Abstract superclass that gives ObjectBox entities creation, update and deletion timestamps.
 * Through @BaseEntity these fields become columns of each subclass entity, stored as longs by the
 * DateTime converter. It extends BaseObservable, yet these setters send no change notifications.
 */
package com.briverex.itime.bean;

import androidx.databinding.BaseObservable;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Convert;

import org.joda.time.DateTime;

@BaseEntity
public abstract class Base extends BaseObservable {
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime createAt;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime updateAt;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime deleteAt;

    public Base() {
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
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

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }
}
