/*
 * Describes the CalendarEvent entity to ObjectBox: its six properties, its id accessor, its cursor
 * factory and the to-one link from momentId to Moment. All of these are static constants, and each
 * EntityInfo getter returns one of them, so the instance exposes the same data as the static
 * fields. CalendarEventCursor reads its column ids and id getter from here.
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

import org.joda.time.DateTime;

/**
 * Properties for entity "CalendarEvent". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CalendarEvent_ implements EntityInfo<CalendarEvent> {

    /**
     * Must stay the first static field. Static initializers run in text order, and every Property
     * and the RelationInfo below receive __INSTANCE, which would still be null if it were declared
     * later.
     */
    public static final CalendarEvent_ __INSTANCE = new CalendarEvent_();

    public static final Property<CalendarEvent> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the column id that
     * the cursor writes. The two differ: for example, momentId is at position 5 but has column id
     * 3.
     */
    public static final Property<CalendarEvent> eventId = new Property<>(__INSTANCE, 1, 2, Long.class, "eventId");

    /**
     * Stored as a long; DateTimeConverter turns it into a DateTime on the entity.
     */
    public static final Property<CalendarEvent> updateAt = new Property<>(__INSTANCE, 2, 4, long.class, "updateAt",
            false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<CalendarEvent> createAt = new Property<>(__INSTANCE, 3, 5, long.class, "createAt",
            false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<CalendarEvent> deleteAt = new Property<>(__INSTANCE, 4, 6, long.class, "deleteAt",
            false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<CalendarEvent> momentId = new Property<>(__INSTANCE, 5, 3, long.class, "momentId", true);

    /**
     * The array order has to match each property's position argument, from 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CalendarEvent>[] __ALL_PROPERTIES = new Property[]{
            id,
            eventId,
            updateAt,
            createAt,
            deleteAt,
            momentId
    };

    public static final Property<CalendarEvent> __ID_PROPERTY = id;

    public static final String __DB_NAME = "CalendarEvent";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "CalendarEvent";

    public static final Class<CalendarEvent> __ENTITY_CLASS = CalendarEvent.class;

    public static final CursorFactory<CalendarEvent> __CURSOR_FACTORY = new CalendarEventCursor.Factory();

    @Internal
    static final CalendarEventIdGetter __ID_GETTER = new CalendarEventIdGetter();

    /**
     * To-one link stored in momentId.
     */
    public static final RelationInfo<CalendarEvent, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE,
            momentId, new ToOneGetter<CalendarEvent, Moment>() {
        // Hands ObjectBox the entity's ToOne field, through which the link is read and set.
        @Override
        public ToOne<Moment> getToOne(CalendarEvent entity) {
            return entity.getMoment();
        }
    });

    @Override
    public Property<CalendarEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CalendarEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CalendarEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CalendarEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME and __ENTITY_NAME, so the three have to change
        // together.
        return "CalendarEvent";
    }

    @Override
    public Class<CalendarEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "CalendarEvent";
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 5;
    }

    @Internal
    static final class CalendarEventIdGetter implements IdGetter<CalendarEvent> {
        @Override
        public long getId(CalendarEvent object) {
            // A null id is reported as 0, which ObjectBox takes to mean an object that is not yet
            // stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
