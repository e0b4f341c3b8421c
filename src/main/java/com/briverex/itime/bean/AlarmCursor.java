/*
 * Writes Alarm objects through the native ObjectBox cursor. put() first saves the Moment target
 * when the link needs it, then sends the columns in two collect313311 calls. The PUT_FLAG_FIRST
 * call carries content, nextTime, duration, calendarReminderId and status. The PUT_FLAG_COMPLETE
 * call carries the id and momentId and returns the stored id. Column ids come from Alarm_, which
 * creates cursors through the nested Factory.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.DurationConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class AlarmCursor extends Cursor<Alarm> {
    /**
     * Turns nextTime into the long value stored in its column; one instance per cursor, alongside
     * the duration converter.
     */
    private final ConverterUtil.DateTimeConverter nextTimeConverter = new ConverterUtil.DateTimeConverter();

    private final DurationConverter durationConverter = new DurationConverter();
    private static final Alarm_.AlarmIdGetter ID_GETTER = Alarm_.__ID_GETTER;

    /**
     * Column ids taken from Alarm_; put() passes 0 in place of one of these to leave that slot
     * empty.
     */
    private static final int __ID_nextTime = Alarm_.nextTime.id;
    private static final int __ID_duration = Alarm_.duration.id;
    private static final int __ID_content = Alarm_.content.id;
    private static final int __ID_status = Alarm_.status.id;
    private static final int __ID_calendarReminderId = Alarm_.calendarReminderId.id;
    private static final int __ID_momentId = Alarm_.momentId.id;

    @Internal
    static final class Factory implements CursorFactory<Alarm> {
        @Override
        public Cursor<Alarm> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AlarmCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(Alarm entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Alarm entity) {
        ToOne<Moment> moment = entity.moment;
        // A target that still needs saving is put first, so the link has a target id for the
        // momentId column. The target cursor is closed in finally even if that put throws.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String content = entity.getContent();
        // Each id is the column id for a non-null value and 0 for null, so null fields are not
        // written. For example, a null status gives __id6 = 0, and its value slot is sent as 0 but
        // skipped.
        int __id2 = content != null ? __ID_content : 0;
        DateTime nextTime = entity.getNextTime();
        int __id = nextTime != null ? __ID_nextTime : 0;
        Duration duration = entity.getDuration();
        int __id3 = duration != null ? __ID_duration : 0;
        Long calendarReminderId = entity.getCalendarReminderId();
        int __id5 = calendarReminderId != null ? __ID_calendarReminderId : 0;
        Integer status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;

        collect313311(cursor, 0, PUT_FLAG_FIRST, __id2, content, 0, null, 0, null, 0, null, __id,
                __id != 0 ? nextTimeConverter.convertToDatabaseValue(nextTime).longValue() : 0, __id3,
                __id3 != 0 ? durationConverter.convertToDatabaseValue(duration).longValue() : 0, __id5,
                __id5 != 0 ? calendarReminderId.longValue() : 0, __id6, __id6 != 0 ? status.intValue() : 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        Long id = entity.getId();

        // A null id goes in as 0, which makes the store assign a new id. The returned id is set on
        // the entity, so later puts update the same row.
        long __assignedId = collect313311(cursor, id != null ? id.longValue() : 0, PUT_FLAG_COMPLETE, 0, null, 0,
                null, 0, null, 0, null, __ID_momentId, entity.moment.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    public AlarmCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Alarm_.__INSTANCE, boxStore);
    }

    private void attachEntity(Alarm entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
