/*
 * Describes the Alarm entity to ObjectBox: names, entity id 23, one Property per column with its
 * position, property id, stored type and optional converter, the to-one relation to Moment through
 * momentId, an id getter and the cursor factory. The EntityInfo methods return these same static
 * objects, and AlarmCursor reads its column ids and id getter from here.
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

public final class Alarm_ implements EntityInfo<Alarm> {

    public static final String __DB_NAME = "Alarm";
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "Alarm";
    public static final Class<Alarm> __ENTITY_CLASS = Alarm.class;
    public static final Alarm_ __INSTANCE = new Alarm_();

    /**
     * The first number is the position in __ALL_PROPERTIES, and the second is the property id
     * AlarmCursor sends with each value. nextTime and duration are stored as long and converted
     * back to DateTime and Duration.
     */
    public static final Property<Alarm> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<Alarm> nextTime = new Property<>(__INSTANCE, 1, 2, long.class, "nextTime",
            false, "nextTime", ConverterUtil.DateTimeConverter.class, DateTime.class);
    public static final Property<Alarm> duration = new Property<>(__INSTANCE, 2, 3, long.class, "duration",
            false, "duration", DurationConverter.class, Duration.class);
    public static final Property<Alarm> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");
    public static final Property<Alarm> status = new Property<>(__INSTANCE, 4, 5, Integer.class, "status");
    public static final Property<Alarm> calendarReminderId = new Property<>(__INSTANCE, 5, 6, Long.class, "calendarReminderId");
    public static final Property<Alarm> momentId = new Property<>(__INSTANCE, 6, 7, long.class, "momentId", true);

    /**
     * The order must follow each property's first number, and __ID_PROPERTY takes element 0 as the
     * id.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Alarm>[] __ALL_PROPERTIES = new Property[]{
            id,
            nextTime,
            duration,
            content,
            status,
            calendarReminderId,
            momentId
    };

    public static final Property<Alarm> __ID_PROPERTY = __ALL_PROPERTIES[0];

    /**
     * Stores the Moment's id in momentId; the getter lets the store reach each Alarm's public
     * moment field.
     */
    public static final RelationInfo<Alarm, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE,
            momentId, new ToOneGetter<Alarm, Moment>() {
        @Override
        public ToOne<Moment> getToOne(Alarm entity) {
            return entity.moment;
        }
    });

    @Internal
    static final class AlarmIdGetter implements IdGetter<Alarm> {
        /**
         * A null id is reported as 0, the value ObjectBox treats as not yet stored.
         */
        public long getId(Alarm object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * Returns the same text as __ENTITY_NAME and __DB_NAME, written out again as a literal.
     */
    @Override
    public String getEntityName() {
        return "Alarm";
    }

    /**
     * Same number as __ENTITY_ID, repeated as a literal.
     */
    @Override
    public int getEntityId() {
        return 23;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Alarm> getEntityClass() {
        return Alarm.class;
    }

    @Override
    public String getDbName() {
        return "Alarm";
    }

    @Override
    public Property<Alarm>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Alarm> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Alarm> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Alarm> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final AlarmIdGetter __ID_GETTER = new AlarmIdGetter();
    public static final CursorFactory<Alarm> __CURSOR_FACTORY = new AlarmCursor.Factory();
}
