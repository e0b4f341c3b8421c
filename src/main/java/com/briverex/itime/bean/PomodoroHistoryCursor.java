/*
 * Writes PomodoroHistory objects to the store through ObjectBox's native cursor. Factory creates
 * one cursor per transaction and native cursor handle. put reads the entity through its getters
 * and turns DateTime and Duration values into longs with the converters. It passes them in two
 * native calls, the first opening the object and the second completing it and returning its id,
 * which is written back to the entity.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Cursor implementation for PomodoroHistory.
 */
public final class PomodoroHistoryCursor extends Cursor<PomodoroHistory> {
    @Internal
    static final class Factory implements CursorFactory<PomodoroHistory> {

        @Override
        public Cursor<PomodoroHistory> createCursor(Transaction tx,
                long cursorHandle, BoxStore boxStoreForEntities) {
            return new PomodoroHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Used by getId to read the entity's id field for the store.
     */
    private static final PomodoroHistory_.PomodoroHistoryIdGetter ID_GETTER = PomodoroHistory_.__ID_GETTER;


    /**
     * Property ids resolved once from PomodoroHistory_. In a collect call, passing 0 in place of
     * one of these leaves that slot unused, which is how null values are skipped.
     */
    private static final int __ID_tableId = PomodoroHistory_.tableId.id;
    private static final int __ID_finishTime = PomodoroHistory_.finishTime.id;
    private static final int __ID_startTime = PomodoroHistory_.startTime.id;
    private static final int __ID_sceneId = PomodoroHistory_.sceneId.id;
    private static final int __ID_duration = PomodoroHistory_.duration.id;
    private static final int __ID_userId = PomodoroHistory_.userId.id;
    private static final int __ID_needSync = PomodoroHistory_.needSync.id;


    /**
     * Each cursor holds its own converter instances, used only inside put.
     */
    private final ConverterUtil.DateTimeConverter finishTimeConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.DateTimeConverter startTimeConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.DurationSecondConverter durationConverter = new ConverterUtil.DurationSecondConverter();

    public PomodoroHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PomodoroHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PomodoroHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PomodoroHistory entity) {
        String tableId = entity.getTableId();
        int __id1 = tableId != null ? __ID_tableId : 0;
        DateTime finishTime = entity.getFinishTime();
        int __id2 = finishTime != null ? __ID_finishTime : 0;
        DateTime startTime = entity.getStartTime();
        int __id3 = startTime != null ? __ID_startTime : 0;
        Long sceneId = entity.getSceneId();
        int __id4 = sceneId != null ? __ID_sceneId : 0;

        // The first call (PUT_FLAG_FIRST) carries the string tableId and the three long values
        // finishTime, startTime and sceneId. It also carries needSync as 1 or 0, always written
        // because a primitive boolean cannot be null. All its long slots are used, so duration and
        // userId go into the second call.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, tableId, 0, null, 0, null,
                0, null, __id2, __id2 != 0 ? finishTimeConverter.convertToDatabaseValue(finishTime) : 0,
                __id3, __id3 != 0 ? startTimeConverter.convertToDatabaseValue(startTime) : 0,
                __id4, __id4 != 0 ? sceneId : 0, __ID_needSync, entity.isNeedSync() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        Long id = entity.getId();
        Duration duration = entity.getDuration();
        int __id5 = duration != null ? __ID_duration : 0;
        Long userId = entity.getUserId();
        int __id6 = userId != null ? __ID_userId : 0;
        // The completing call sends the entity id, or 0 when it is null. With 0 the store assigns
        // a new id, so a fresh history with a null id may come back as, for example, 5. A non-null
        // id is used as given.
        long __assignedId = collect004000(this.cursor,
                id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? durationConverter.convertToDatabaseValue(duration) : 0,
                __id6, __id6 != 0 ? userId : 0,
                0, 0, 0, 0);
        // Writing the assigned id back means a later put of the same object carries that id and
        // updates the stored object instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
