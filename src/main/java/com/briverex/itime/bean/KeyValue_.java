/*
 * Holds the ObjectBox metadata for KeyValue: the id, key and value properties with their positions
 * and model ids, the database name, the entity id, and a shared cursor factory and id getter. The
 * static Property fields serve query building, and the EntityInfo getters return the same statics.
 * KeyValueCursor reads its property ids and its id getter from here.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "KeyValue". Can be used for QueryBuilder and for referencing DB names.
 */
public final class KeyValue_ implements EntityInfo<KeyValue> {

    /**
     * Declared first because every Property below is built with this instance during static
     * initialization; in a later position they would receive null.
     */
    public static final KeyValue_ __INSTANCE = new KeyValue_();

    public static final Property<KeyValue> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * KeyValueCursor.put reads key.id and value.id, so changing these ids changes which properties
     * it writes.
     */
    public static final Property<KeyValue> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public static final Property<KeyValue> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    @SuppressWarnings("unchecked")
    public static final Property<KeyValue>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            value
    };

    public static final Property<KeyValue> __ID_PROPERTY = id;

    public static final String __DB_NAME = "KeyValue";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "KeyValue";

    @SuppressWarnings("unchecked")
    public static final Class<KeyValue> __ENTITY_CLASS = KeyValue.class;

    public static final CursorFactory<KeyValue> __CURSOR_FACTORY = new KeyValueCursor.Factory();

    @Internal
    static final KeyValueIdGetter __ID_GETTER = new KeyValueIdGetter();

    @Override
    public Property<KeyValue>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KeyValue> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<KeyValue> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<KeyValue> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "KeyValue";
    }

    @Override
    public Class<KeyValue> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KeyValue";
    }

    @Override
    public int getEntityId() {
        return 22;
    }

    @Internal
    static final class KeyValueIdGetter implements IdGetter<KeyValue> {
        @Override
        public long getId(KeyValue object) {
            Long id = object.getId();
            // A null id, as on an object not yet put, maps to 0.
            return id != null ? id : 0;
        }
    }

}
