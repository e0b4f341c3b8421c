/*
 * Writes ImageSwatch entities into an ObjectBox store with one native collect call per put, keyed
 * by the property IDs from ImageSwatch_, then writes the resulting ID back onto the entity.
 * Factory lets the store create a cursor per transaction.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ImageSwatchCursor extends Cursor<ImageSwatch> {
    private static final ImageSwatch_.ImageSwatchIdGetter ID_GETTER =
            ImageSwatch_.__ID_GETTER;

    private static final int __ID_image = ImageSwatch_.image.id;
    private static final int __ID_backgroundColor = ImageSwatch_.backgroundColor.id;
    private static final int __ID_primaryTextColor = ImageSwatch_.primaryTextColor.id;
    private static final int __ID_secondaryTextColor = ImageSwatch_.secondaryTextColor.id;


    public ImageSwatchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImageSwatch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImageSwatch entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ImageSwatch entity) {
        Long id = entity.getId();
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        // This one call both starts and completes the record (PUT_FLAG_FIRST | PUT_FLAG_COMPLETE).
        // A null image passes ID 0 and is left out, while the three int colours have no null case
        // and are always written. A null entity ID is sent as 0 so the store assigns one.
        long __assignedId1 = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, image, 0, null, 0, null, 0, null, __ID_backgroundColor, entity.getBackgroundColor(),
                __ID_primaryTextColor, entity.getPrimaryTextColor(), __ID_secondaryTextColor, entity.getSecondaryTextColor(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // After this, a repeated put of the same object updates its record rather than adding a
        // new one.
        entity.setId(__assignedId1);
        return __assignedId1;
    }


    @Internal
    static final class Factory implements CursorFactory<ImageSwatch> {
        @Override
        public Cursor<ImageSwatch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ImageSwatchCursor(tx, cursor, boxStore);
        }
    }
}
