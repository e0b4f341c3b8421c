/*
 * Writes TimeSpan objects into the store inside a transaction. put first stores the linked Moment
 * when it still needs storing. It then hands the fields to the native layer in two collect313311
 * calls: the first opens the put, and the second carries the id and moment id, completes the put
 * and returns the id. That id is set back on the object, and the object is bound to this cursor's
 * store. Property ids are read once from TimeSpan_, whose cursor factory is this class's Factory.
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

/**
 * Cursor implementation for {@link TimeSpan}.
 */
public final class TimeSpanCursor extends Cursor<TimeSpan> {
    /**
     * There is one converter per field for each cursor, and put calls it only for values that are
     * not null.
     */
    private final ConverterUtil.DateTimeConverter startAtConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.DateTimeConverter finishAtConverter = new ConverterUtil.DateTimeConverter();
    private final DurationConverter durationConverter = new DurationConverter();

    /**
     * Delegates to TimeSpan_'s id getter, so a null id reads as 0.
     */
    @Override
    public long getId(TimeSpan entity) {
        return ID_GETTER.getId(entity);
    }

    @Internal
    static final class Factory implements CursorFactory<TimeSpan> {
        @Override
        public Cursor<TimeSpan> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TimeSpanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final TimeSpan_.TimeSpanIdGetter ID_GETTER = TimeSpan_.__ID_GETTER;

    /**
     * These are cached from TimeSpan_ once per class, so they always match the ids declared there.
     */
    private final static int __ID_name = TimeSpan_.name.id;
    private final static int __ID_startAt = TimeSpan_.startAt.id;
    private final static int __ID_finishAt = TimeSpan_.finishAt.id;
    private final static int __ID_duration = TimeSpan_.duration.id;
    private final static int __ID_uuid = TimeSpan_.uuid.id;
    private final static int __ID_sync = TimeSpan_.sync.id;
    private final static int __ID_momentId = TimeSpan_.momentId.id;

    public TimeSpanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimeSpan_.__INSTANCE, boxStore);
    }

    @Override
    public long put(TimeSpan entity) {
        // A target that still needs storing is put first through a Moment cursor, so its id is
        // known when momentId is written below. The finally block closes that cursor even when the
        // put fails.
        ToOne<Moment> moment = entity.getMoment();
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null value gets property id 0, which leaves its slot out of the write: with name null,
        // __id_name is 0 and the name is not stored.
        int __id_name = name != null ? __ID_name : 0;
        String uuid = entity.getUuid();
        int __id_uuid = uuid != null ? __ID_uuid : 0;
        DateTime startAt = entity.getStartAt();
        int __id_startAt = startAt != null ? __ID_startAt : 0;
        DateTime finishAt = entity.getFinishAt();
        int __id_finishAt = finishAt != null ? __ID_finishAt : 0;
        Duration duration = entity.getDuration();
        int __id_duration = duration != null ? __ID_duration : 0;

        // Opens the put with id 0 and the string, long and sync values. Zero ids paired with null
        // or 0 fill the unused slots, and each converter runs only when its id is non-zero, so no
        // converter ever sees null.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id_name, name, __id_uuid, uuid,
                0, null, 0, null,
                __id_startAt, __id_startAt != 0 ? startAtConverter.convertToDatabaseValue(startAt) : 0,
                __id_finishAt, __id_finishAt != 0 ? finishAtConverter.convertToDatabaseValue(finishAt) : 0,
                __id_duration, __id_duration != 0 ? durationConverter.convertToDatabaseValue(duration) : 0,
                __ID_sync, entity.getSync() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        Long id = entity.getId();
        // Completes the put with the object's id, or 0 when it has none, plus the target id of the
        // moment relation; the result is the id the store used. getMoment must return a non-null
        // holder here.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null,
                __ID_momentId, entity.getMoment().getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // With the id written back, a second put of the same object updates it instead of adding
        // another.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Gives the object this cursor's store.
     */
    private void attachEntity(TimeSpan entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
