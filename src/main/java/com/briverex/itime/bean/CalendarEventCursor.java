/*
 * Writes CalendarEvent objects to ObjectBox with two native collect calls per put. It first stores
 * a new linked Moment so that its id can be saved in momentId. Each date is saved as epoch millis
 * through its own DateTimeConverter. A null date or a null eventId is left out of the write.
 * Column ids come from CalendarEvent_, whose Factory builds this cursor for each transaction.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

/**
 * Cursor for "CalendarEvent".
 */
public final class CalendarEventCursor extends Cursor<CalendarEvent> {
    /**
     * The cursor holds its own converter instances, one per date column, and uses them only in
     * put.
     */
    private final ConverterUtil.DateTimeConverter updateAtConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.DateTimeConverter createAtConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.DateTimeConverter deleteAtConverter = new ConverterUtil.DateTimeConverter();

    private final static CalendarEvent_.CalendarEventIdGetter ID_GETTER = CalendarEvent_.__ID_GETTER;

    /**
     * Column ids are read once from CalendarEvent_. Passing an id of 0 in a collect slot marks the
     * slot as empty, which is how null fields are skipped.
     */
    private final static int __ID_eventId = CalendarEvent_.eventId.id;
    private final static int __ID_updateAt = CalendarEvent_.updateAt.id;
    private final static int __ID_createAt = CalendarEvent_.createAt.id;
    private final static int __ID_deleteAt = CalendarEvent_.deleteAt.id;
    private final static int __ID_momentId = CalendarEvent_.momentId.id;

    public CalendarEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CalendarEvent_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CalendarEvent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CalendarEvent entity) {
        // A new moment target is stored first, so that getTargetId() below returns a real id.
        ToOne<Moment> moment = entity.getMoment();
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        Long eventId = entity.getEventId();
        // Example: with eventId null, __id2 is 0 and the pair (0, 0) is sent, so no eventId value
        // is written.
        int __id2 = eventId != null ? __ID_eventId : 0;
        DateTime updateAt = entity.getUpdateAt();
        int __id4 = updateAt != null ? __ID_updateAt : 0;
        DateTime createAt = entity.getCreateAt();
        int __id5 = createAt != null ? __ID_createAt : 0;
        DateTime deleteAt = entity.getDeleteAt();
        int __id6 = deleteAt != null ? __ID_deleteAt : 0;

        // Four long columns need two calls: three in the first, the fourth with the id and
        // momentId in the completing one.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null,
                __id2, __id2 != 0 ? eventId : 0,
                __id4, __id4 != 0 ? updateAtConverter.convertToDatabaseValue(updateAt) : 0,
                __id5, __id5 != 0 ? createAtConverter.convertToDatabaseValue(createAt) : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        Long id = entity.getId();

        // A null id is sent as 0, for which ObjectBox assigns a new id; a non-zero id replaces the
        // row with that id. momentId is sent without a null check and is 0 when the moment has no
        // target.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __id6, __id6 != 0 ? deleteAtConverter.convertToDatabaseValue(deleteAt) : 0,
                __ID_momentId, entity.getMoment().getTargetId(),
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The assigned id is written back, so a later put of the same object updates this row
        // instead of inserting another.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * On every put, stores this cursor's BoxStore in the entity's __boxStore field.
     */
    private void attachEntity(CalendarEvent entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Reached through CalendarEvent_.__CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<CalendarEvent> {
        @Override
        public Cursor<CalendarEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CalendarEventCursor(tx, cursor, boxStore);
        }
    }
}
