/*
 * Writes Label objects into the store. put stores the name, writes the assigned id back, attaches
 * the store to the entity, and then saves pending changes in its moments relation.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Tag".
 */
public final class LabelCursor extends Cursor<Label> {
    private final static Label_.LabelIdGetter ID_GETTER = Label_.__ID_GETTER;

    private final static int __ID_name = Label_.name.id;

    public LabelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Label_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Label entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Label entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        // Label's id is a primitive long, so it is passed directly, and 0 marks a new object.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        // The id has to be set before the relation is applied, because the link rows refer to this
        // label's id. Attaching the store gives the entity's relations a store to load from.
        attachEntity(entity);

        checkApplyToManyToDb(entity.moments, Moment.class);
        return __assignedId;
    }

    private void attachEntity(Label entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Label> {
        @Override
        public Cursor<Label> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LabelCursor(tx, cursor, boxStore);
        }
    }
}
