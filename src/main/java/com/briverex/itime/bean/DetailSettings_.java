/*
 * Static model description of DetailSettings for ObjectBox: its six properties, id getter and
 * cursor factory, each returned by the matching EntityInfo getter. DetailSettingsCursor takes its
 * column ids and id getter from the constants here.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DetailSettings". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DetailSettings_ implements EntityInfo<DetailSettings> {

    /**
     * Declared before the properties that receive it, because static fields initialize in text
     * order; if moved lower, each Property would get null.
     */
    public static final DetailSettings_ __INSTANCE = new DetailSettings_();

    public static final Property<DetailSettings> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the column id that
     * the cursor writes. They differ: for example, autoRotatePicture is at position 2 but has
     * column id 5.
     */
    public static final Property<DetailSettings> animateBackground = new Property<>(__INSTANCE, 1, 2, boolean.class, "animateBackground");

    public static final Property<DetailSettings> autoRotatePicture = new Property<>(__INSTANCE, 2, 5, boolean.class, "autoRotatePicture");

    public static final Property<DetailSettings> transparentOverlap = new Property<>(__INSTANCE, 3, 3, boolean.class, "transparentOverlap");

    public static final Property<DetailSettings> blurBackgroundPicture = new Property<>(__INSTANCE, 4, 6, boolean.class, "blurBackgroundPicture");

    public static final Property<DetailSettings> oledMode = new Property<>(__INSTANCE, 5, 4, boolean.class, "oledMode");

    /**
     * The array order has to match the position arguments, from 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DetailSettings>[] __ALL_PROPERTIES = new Property[]{
            id,
            animateBackground,
            autoRotatePicture,
            transparentOverlap,
            blurBackgroundPicture,
            oledMode
    };

    public static final Property<DetailSettings> __ID_PROPERTY = id;

    public static final String __DB_NAME = "DetailSettings";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "DetailSettings";

    public static final Class<DetailSettings> __ENTITY_CLASS = DetailSettings.class;

    public static final CursorFactory<DetailSettings> __CURSOR_FACTORY = new DetailSettingsCursor.Factory();

    @Internal
    static final DetailSettingsIdGetter __ID_GETTER = new DetailSettingsIdGetter();

    @Override
    public Property<DetailSettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DetailSettings> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DetailSettings> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DetailSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME and __ENTITY_NAME, so change them together.
        return "DetailSettings";
    }

    @Override
    public Class<DetailSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DetailSettings";
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 14;
    }

    @Internal
    static final class DetailSettingsIdGetter implements IdGetter<DetailSettings> {
        @Override
        public long getId(DetailSettings object) {
            // A null id is reported as 0, which ObjectBox takes to mean an object that is not yet
            // stored.
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
