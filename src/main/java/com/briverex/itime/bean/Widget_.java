/*
 * Describes the Widget entity to ObjectBox: its name, entity id 4, the twenty properties with
 * their positions and model ids, and the id getter, cursor factory and three relations.
 * WidgetCursor reads the model ids from these Property objects when writing rows, and the
 * EntityInfo methods at the end return the matching static fields. __INSTANCE is declared before
 * the properties and relations because each of them takes it as its owner.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.enumeration.WidgetType;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Widget".
 */
public final class Widget_ implements EntityInfo<Widget> {

    public static final String __DB_NAME = "Widget";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Widget";

    public static final Class<Widget> __ENTITY_CLASS = Widget.class;

    /**
     * Supplies WidgetCursor.Factory, so every cursor for this entity is a WidgetCursor.
     */
    public static final CursorFactory<Widget> __CURSOR_FACTORY = new WidgetCursor.Factory();

    @Internal
    static final WidgetIdGetter __ID_GETTER = new WidgetIdGetter();

    /**
     * Static fields initialize in textual order; if this line came after the Property fields, they
     * would capture a null owner.
     */
    public final static Widget_ __INSTANCE = new Widget_();

    /**
     * The arguments are the owner, the position, the model id, the Java type and the name; true
     * marks the id property, and the last argument is the stored name.
     */
    public final static Property<Widget> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Stored as an int, but read and written as a WidgetType through the converter class.
     */
    public final static Property<Widget> type = new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", WidgetType.WidgetTypeConverter.class, WidgetType.class);

    /**
     * Positions run in order, while model ids do not; bgColor is at position 2 but has model id
     * 31, and the cursor uses the model id.
     */
    public final static Property<Widget> bgColor = new Property<>(__INSTANCE, 2, 31, int.class, "bgColor");

    public final static Property<Widget> bgAlpha = new Property<>(__INSTANCE, 3, 42, int.class, "bgAlpha");

    public final static Property<Widget> textColor = new Property<>(__INSTANCE, 4, 4, int.class, "textColor");

    public final static Property<Widget> fontSize = new Property<>(__INSTANCE, 5, 44, int.class, "fontSize");

    /**
     * dataId, currentMomentIndex and labelId are boxed types, so they can be null, and the cursor
     * skips them in that case.
     */
    public final static Property<Widget> dataId = new Property<>(__INSTANCE, 6, 52, Long.class, "dataId");

    public final static Property<Widget> currentMomentIndex = new Property<>(__INSTANCE, 7, 48, Integer.class, "currentMomentIndex");

    public final static Property<Widget> bgAdditionalHeight = new Property<>(__INSTANCE, 8, 41, int.class, "bgAdditionalHeight");

    public final static Property<Widget> bgAdditionalWidth = new Property<>(__INSTANCE, 9, 51, int.class, "bgAdditionalWidth");

    public final static Property<Widget> bgCornerRadius = new Property<>(__INSTANCE, 10, 35, int.class, "bgCornerRadius");

    public final static Property<Widget> blurRadius = new Property<>(__INSTANCE, 11, 38, int.class, "blurRadius");

    public final static Property<Widget> width = new Property<>(__INSTANCE, 12, 26, int.class, "width");

    public final static Property<Widget> height = new Property<>(__INSTANCE, 13, 27, int.class, "height");

    public final static Property<Widget> layoutStyle = new Property<>(__INSTANCE, 14, 43, int.class, "layoutStyle");

    public final static Property<Widget> bgImage = new Property<>(__INSTANCE, 15, 46, String.class, "bgImage");

    public final static Property<Widget> labelId = new Property<>(__INSTANCE, 16, 47, Long.class, "labelId");

    public final static Property<Widget> progressType = new Property<>(__INSTANCE, 17, 49, int.class, "progressType");

    public final static Property<Widget> configured = new Property<>(__INSTANCE, 18, 50, boolean.class, "configured");

    /**
     * Holds the target id of the moment to-one relation that is declared below.
     */
    public final static Property<Widget> momentId = new Property<>(__INSTANCE, 19, 15, long.class, "momentId", true);

    /**
     * The order matches the positions 0 to 19 given above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Widget>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            bgColor,
            bgAlpha,
            textColor,
            fontSize,
            dataId,
            currentMomentIndex,
            bgAdditionalHeight,
            bgAdditionalWidth,
            bgCornerRadius,
            blurRadius,
            width,
            height,
            layoutStyle,
            bgImage,
            labelId,
            progressType,
            configured,
            momentId
    };

    public final static Property<Widget> __ID_PROPERTY = id;
    /**
     * The to-one relation to Moment, stored in the momentId property and reached through the
     * entity's ToOne.
     */
    public final static RelationInfo<Widget, Moment> moment = new RelationInfo<>(__INSTANCE,
            Moment_.__INSTANCE, momentId, new ToOneGetter<Widget, Moment>() {
        @Override
        public ToOne<Moment> getToOne(Widget entity) {
            return entity.getMoment();
        }
    });
    /**
     * The to-many relation to Moment, stored as a separate relation with id 3; pomodoroScenes
     * below uses id 4.
     */
    public final static RelationInfo<Widget, Moment> moments = new RelationInfo<>(__INSTANCE,
            Moment_.__INSTANCE, new ToManyGetter<Widget, Moment>() {
        @Override
        public List<Moment> getToMany(Widget entity) {
            return entity.getMoments();
        }
    }, 3);
    public final static RelationInfo<Widget, PomodoroScene> pomodoroScenes = new RelationInfo<>(__INSTANCE,
            PomodoroScene_.__INSTANCE, new ToManyGetter<Widget, PomodoroScene>() {
        @Override
        public List<PomodoroScene> getToMany(Widget entity) {
            return entity.getPomodoroScenes();
        }
    }, 4);

    @Override
    public Property<Widget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Widget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Widget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Widget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Widget> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns 0 for a null id, the value the store treats as unsaved.
     */
    @Internal
    static final class WidgetIdGetter implements IdGetter<Widget> {
        @Override
        public long getId(Widget object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
