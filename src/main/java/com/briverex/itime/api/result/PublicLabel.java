/*
 * Holds a named label with an id, a display order, and creation, update and deletion times. Values
 * pass through the getters and setters unchanged, and toString prints all six fields.
 */
package com.briverex.itime.api.result;

import org.joda.time.DateTime;

public class PublicLabel {
    private String name;
    /**
     * Joda DateTime values, each null until set.
     */
    private DateTime createAt;
    private DateTime updateAt;
    private DateTime deleteAt;
    /**
     * Long and Integer wrappers, so id and order can be null; comparing or unboxing them then
     * needs a null check.
     */
    private Long id;
    private Integer order;


    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt( DateTime createAt ) {
        this.createAt = createAt;
    }

    public void setDeleteAt( DateTime deleteAt ) {
        this.deleteAt = deleteAt;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setOrder( Integer order ) {
        this.order = order;
    }

    public void setUpdateAt( DateTime updateAt ) {
        this.updateAt = updateAt;
    }

    @Override
    public String toString() {
        // Only name is quoted, and dates and numbers print bare, so an unset name appears as
        // 'null' inside quotes.
        return "PublicLabel{" +
                "name='" + name + '\'' +
                ", createAt=" + createAt +
                ", updateAt=" + updateAt +
                ", deleteAt=" + deleteAt +
                ", id=" + id +
                ", order=" + order +
                '}';
    }
}
