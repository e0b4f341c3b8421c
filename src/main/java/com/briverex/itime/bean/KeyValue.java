package com.briverex.itime.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;
import io.objectbox.annotation.ConflictStrategy;

/**
 * One stored text value per key (KeyValueRepository); the value is often JSON.
 */
@Entity
public class KeyValue {
    @Id
    private Long id;

    /**
     * Putting an existing key replaces that row.
     */
    @Unique(onConflict = ConflictStrategy.REPLACE)
    private String key;

    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
