/*
 * Describes the ProgressWidget entity to ObjectBox: its store name and entity id, one Property per
 * stored field, the cursor factory that writes objects, the id getter, and the to-one relation to
 * Moment that goes through the momentId property. All members are static constants built once when
 * the class loads. The EntityInfo accessors at the end only hand those constants back, so every
 * caller shares the same objects.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity columns. Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProgressWidget_ implements EntityInfo<ProgressWidget> {

    public static final String __DB_NAME = "ProgressWidget";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "ProgressWidget";

    public static final Class<ProgressWidget> __ENTITY_CLASS = ProgressWidget.class;

    public static final CursorFactory<ProgressWidget> __CURSOR_FACTORY = new ProgressWidgetCursor.Factory();

    @Internal
    static final ProgressWidgetIdGetter __ID_GETTER = new ProgressWidgetIdGetter();

    /**
     * This is the single instance passed as owner to every Property and RelationInfo below. Static
     * fields initialize from top to bottom, so it must stay above them, or they would be built
     * while it is still null.
     */
    public static final ProgressWidget_ __INSTANCE = new ProgressWidget_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id, and
     * the two need not match: backgroundAlpha sits at position 3 but has id 8, while cornerRadius
     * at position 4 has id 4.
     */
    public static final Property<ProgressWidget> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<ProgressWidget> progressType = new Property<>(__INSTANCE, 1, 2, int.class, "progressType");

    public static final Property<ProgressWidget> backgroundColor = new Property<>(__INSTANCE, 2, 3, int.class, "backgroundColor");

    public static final Property<ProgressWidget> backgroundAlpha = new Property<>(__INSTANCE, 3, 8, int.class, "backgroundAlpha");

    public static final Property<ProgressWidget> cornerRadius = new Property<>(__INSTANCE, 4, 4, int.class, "cornerRadius");

    public static final Property<ProgressWidget> layoutStyle = new Property<>(__INSTANCE, 5, 6, int.class, "layoutStyle");

    public static final Property<ProgressWidget> textColor = new Property<>(__INSTANCE, 6, 7, int.class, "textColor");

    public static final Property<ProgressWidget> momentId = new Property<>(__INSTANCE, 7, 5, long.class, "momentId", true);

    /**
     * The order follows the first constructor number of each property, from id at 0 to momentId at
     * 7.
     */
    public static final Property<ProgressWidget>[] __ALL_PROPERTIES = new Property[]{
            id,
            progressType,
            backgroundColor,
            backgroundAlpha,
            cornerRadius,
            layoutStyle,
            textColor,
            momentId
    };

    public static final Property<ProgressWidget> __ID_PROPERTY = id;

    /**
     * Ties ProgressWidget to Moment through the momentId property; the getter hands the library
     * the ToOne holder of any given object.
     */
    public static final RelationInfo<ProgressWidget, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<ProgressWidget, Moment>() {
                @Override
                public ToOne<Moment> getToOne(ProgressWidget entity) {
                    return entity.getMoment();
                }
            });

    /**
     * Like every accessor after it, this returns a shared static constant, so callers must not
     * modify the array.
     */
    @Override
    public Property<ProgressWidget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProgressWidget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProgressWidget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProgressWidget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProgressWidget> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Maps a null id to 0, so an object that has no id yet still yields a long: a fresh
     * ProgressWidget with a null id gives 0.
     */
    @Internal
    static final class ProgressWidgetIdGetter implements IdGetter<ProgressWidget> {
        @Override
        public long getId(ProgressWidget object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
