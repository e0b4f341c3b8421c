package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Unique;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;

/**
 * A user label grouping moments. Stored under the name "Tag"; Moment.labels is the backlink of
 * moments.
 */
@Entity
@NameInDb("Tag")
public class Label {
    @Unique
    private String name;

    @Id
    private long id;

    public ToMany<Moment> moments = new ToMany<>(this, Label_.moments);

    public Label() {
    }

    /**
     * Takes every property in model order, so ObjectBox also builds loaded labels through it.
     */
    public Label(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The linked moments that are neither deleted nor archived.
     */
    public List<Moment> getEnabledMoments() {
        List<Moment> list = new ArrayList<>();
        for (Moment moment : moments) {
            if (moment.isEnabled()) {
                list.add(moment);
            }
        }
        return list;
    }

    transient BoxStore __boxStore;
}
