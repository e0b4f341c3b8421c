/*
 * Writes KeyValue objects into the store. put reads the id, key and value from the entity and
 * hands them to the native collect call together with their property ids. It then copies the id
 * the store returns back into the entity. The Factory lets the store create this cursor for a
 * transaction.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "KeyValue".
 */
public final class KeyValueCursor extends Cursor<KeyValue> {
    private final static KeyValue_.KeyValueIdGetter ID_GETTER = KeyValue_.__ID_GETTER;

    private final static int __ID_key = KeyValue_.key.id;
    private final static int __ID_value = KeyValue_.value.id;

    public KeyValueCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KeyValue_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(KeyValue entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(KeyValue entity) {
        Long id = entity.getId();
        String key = entity.getKey();
        // Pairing a null string with property id 0 makes the store skip that slot, so a null key
        // or value is not written.
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        // A null id is sent as 0, which ObjectBox treats as a new object.
        long __assignedId = collect313311(cursor, id != null ? id : 0L, 3, __id1, key, __id2, value, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<KeyValue> {
        @Override
        public Cursor<KeyValue> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new KeyValueCursor(tx, cursor, boxStore);
        }
    }
}
