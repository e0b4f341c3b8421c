/*
 * Describes the ImageSwatch entity to ObjectBox through one shared metadata instance. It holds a
 * Property for each stored field, the id property, the database and entity names, the entity id, a
 * cursor factory and an id getter. Queries reference the static Property fields, and the store
 * reads the same values through the EntityInfo getters, which return those statics or the same
 * literals.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ImageSwatch". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ImageSwatch_ implements EntityInfo<ImageSwatch> {

    /**
     * Must be declared before the Property fields below. Java runs static initializers in order
     * and each Property is given this instance, so if this line moved later they would receive
     * null.
     */
    public static final ImageSwatch_ __INSTANCE = new ImageSwatch_();

    /**
     * In each Property, the first int is the field's position in __ALL_PROPERTIES and the second
     * is its model property id. The id property also passes true and its database name.
     */
    public static final Property<ImageSwatch> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<ImageSwatch> image = new Property<>(__INSTANCE, 1, 2, String.class, "image");

    public static final Property<ImageSwatch> backgroundColor = new Property<>(__INSTANCE, 2, 13, int.class, "backgroundColor");

    public static final Property<ImageSwatch> primaryTextColor = new Property<>(__INSTANCE, 3, 14, int.class, "primaryTextColor");

    public static final Property<ImageSwatch> secondaryTextColor = new Property<>(__INSTANCE, 4, 15, int.class, "secondaryTextColor");

    @SuppressWarnings("unchecked")
    public static final Property<ImageSwatch>[] __ALL_PROPERTIES = new Property[]{
            id,
            image,
            backgroundColor,
            primaryTextColor,
            secondaryTextColor
    };

    public static final Property<ImageSwatch> __ID_PROPERTY = id;

    public static final String __DB_NAME = "ImageSwatch";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "ImageSwatch";

    @SuppressWarnings("unchecked")
    public static final Class<ImageSwatch> __ENTITY_CLASS = ImageSwatch.class;

    public static final CursorFactory<ImageSwatch> __CURSOR_FACTORY = new ImageSwatchCursor.Factory();

    @Internal
    static final ImageSwatchIdGetter __ID_GETTER = new ImageSwatchIdGetter();

    @Override
    public Property<ImageSwatch>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImageSwatch> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ImageSwatch> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImageSwatch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ImageSwatch";
    }

    @Override
    public Class<ImageSwatch> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ImageSwatch";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Internal
    static final class ImageSwatchIdGetter implements IdGetter<ImageSwatch> {
        @Override
        public long getId(ImageSwatch object) {
            Long id = object.getId();
            // A swatch whose id is still null is reported as 0.
            return id != null ? id : 0;
        }
    }

}
