/*
 * Writes DetailSettings rows to ObjectBox. put stores the five booleans as 1 or 0 in int columns
 * over a first and a completing collect call, then writes the assigned id back into the entity.
 * Column ids are read once from DetailSettings_, whose Factory creates this cursor.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DetailSettings".
 */
public final class DetailSettingsCursor extends Cursor<DetailSettings> {
    private final static DetailSettings_.DetailSettingsIdGetter ID_GETTER = DetailSettings_.__ID_GETTER;

    /**
     * These ids are passed unconditionally, so every put writes all five flags, including the
     * false ones.
     */
    private final static int __ID_animateBackground = DetailSettings_.animateBackground.id;
    private final static int __ID_autoRotatePicture = DetailSettings_.autoRotatePicture.id;
    private final static int __ID_transparentOverlap = DetailSettings_.transparentOverlap.id;
    private final static int __ID_blurBackgroundPicture = DetailSettings_.blurBackgroundPicture.id;
    private final static int __ID_oledMode = DetailSettings_.oledMode.id;

    public DetailSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailSettings_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailSettings entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DetailSettings entity) {
        // Five booleans fit no single call (three int slots), so the first call carries three and
        // the completing call the other two with the id.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_animateBackground, entity.animateBackground ? 1 : 0,
                __ID_autoRotatePicture, entity.autoRotatePicture ? 1 : 0,
                __ID_transparentOverlap, entity.transparentOverlap ? 1 : 0,
                0, 0, 0, 0);

        Long id = entity.id;
        // A null id is sent as 0 so that ObjectBox picks a new id; an existing id replaces that
        // row. The long slots stay empty (0, 0) in both calls.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_blurBackgroundPicture, entity.blurBackgroundPicture ? 1 : 0,
                __ID_oledMode, entity.oledMode ? 1 : 0,
                0, 0,
                0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates its row instead of
        // adding a second one.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DetailSettings> {
        @Override
        public Cursor<DetailSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DetailSettingsCursor(tx, cursor, boxStore);
        }
    }
}
