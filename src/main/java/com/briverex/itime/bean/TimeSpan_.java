/*
 * Describes the TimeSpan entity to ObjectBox: its name and entity id, one Property per stored
 * field, the cursor factory, the id getter and the relation to Moment through momentId.
 * TimeSpanCursor reads its property ids and id getter from here, and TimeSpan builds its ToOne
 * from the moment relation. Every member is a static constant created once, and the EntityInfo
 * accessors only return those constants.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.DurationConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Properties for entity columns. Can be used for QueryBuilder and for referencing DB names.
 */
public final class TimeSpan_ implements EntityInfo<TimeSpan> {

    public static final String __DB_NAME = "TimeSpan";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "TimeSpan";

    public static final Class<TimeSpan> __ENTITY_CLASS = TimeSpan.class;

    public static final CursorFactory<TimeSpan> __CURSOR_FACTORY = new TimeSpanCursor.Factory();

    @Internal
    static final TimeSpanIdGetter __ID_GETTER = new TimeSpanIdGetter();

    /**
     * Created before the properties and the relation, which all take it as owner; if it were moved
     * below them, they would receive null.
     */
    public static final TimeSpan_ __INSTANCE = new TimeSpan_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id:
     * duration is at position 4 with id 8, uuid at 5 with id 9, and sync at 6 with id 11.
     */
    public static final Property<TimeSpan> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<TimeSpan> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * Stored as a long, with the converter class and DateTime as the type seen in code. finishAt
     * follows the same pattern, and duration does the same with Duration.
     */
    public static final Property<TimeSpan> startAt = new Property<>(__INSTANCE, 2, 3, long.class, "startAt", false, "startAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<TimeSpan> finishAt = new Property<>(__INSTANCE, 3, 4, long.class, "finishAt", false, "finishAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public static final Property<TimeSpan> duration = new Property<>(__INSTANCE, 4, 8, long.class, "duration", false, "duration", DurationConverter.class, Duration.class);

    public static final Property<TimeSpan> uuid = new Property<>(__INSTANCE, 5, 9, String.class, "uuid");

    public static final Property<TimeSpan> sync = new Property<>(__INSTANCE, 6, 11, boolean.class, "sync");

    /**
     * The column behind the moment relation; TimeSpanCursor writes the ToOne's target id into it.
     */
    public static final Property<TimeSpan> momentId = new Property<>(__INSTANCE, 7, 7, long.class, "momentId", true);

    public static final Property<TimeSpan>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            startAt,
            finishAt,
            duration,
            uuid,
            sync,
            momentId
    };

    public static final Property<TimeSpan> __ID_PROPERTY = id;

    /**
     * The getter hands the library each TimeSpan's ToOne holder for this relation.
     */
    public static final RelationInfo<TimeSpan, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<TimeSpan, Moment>() {
                @Override
                public ToOne<Moment> getToOne(TimeSpan entity) {
                    return entity.getMoment();
                }
            });

    @Override
    public Property<TimeSpan>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TimeSpan> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TimeSpan> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TimeSpan> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TimeSpan> getEntityClass() {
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
     * Returns 0 for a TimeSpan whose id is null, and TimeSpanCursor passes that 0 on when putting
     * a new object.
     */
    @Internal
    static final class TimeSpanIdGetter implements IdGetter<TimeSpan> {
        @Override
        public long getId(TimeSpan object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
