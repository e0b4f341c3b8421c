/*
 * Saves Widget entities into an ObjectBox store through a native cursor, using the property ids
 * that Widget_ declares. put first stores a Moment target that is not yet saved, then sends the
 * fields in three collect313311 calls: the first is flagged PUT_FLAG_FIRST, the middle one has no
 * flag, and the last carries the id and PUT_FLAG_COMPLETE. It then writes the returned id back,
 * attaches the store to the entity and applies pending to-many changes. The nested Factory is how
 * Widget_ creates this cursor for a transaction.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.enumeration.WidgetType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor of Widget
 */
public final class WidgetCursor extends Cursor<Widget> {

    /**
     * Shared id reader that turns a null id into 0.
     */
    private static final Widget_.WidgetIdGetter ID_GETTER = Widget_.__ID_GETTER;

    /**
     * These are model ids, not positions, so type gives 2 and bgColor gives 31. Passing 0 in place
     * of one of these ids marks that slot as unused.
     */
    private static final int __ID_type = Widget_.type.id;
    private static final int __ID_bgColor = Widget_.bgColor.id;
    private static final int __ID_bgAlpha = Widget_.bgAlpha.id;
    private static final int __ID_textColor = Widget_.textColor.id;
    private static final int __ID_fontSize = Widget_.fontSize.id;
    private static final int __ID_dataId = Widget_.dataId.id;
    private static final int __ID_currentMomentIndex = Widget_.currentMomentIndex.id;
    private static final int __ID_bgAdditionalHeight = Widget_.bgAdditionalHeight.id;
    private static final int __ID_bgAdditionalWidth = Widget_.bgAdditionalWidth.id;
    private static final int __ID_bgCornerRadius = Widget_.bgCornerRadius.id;
    private static final int __ID_blurRadius = Widget_.blurRadius.id;
    private static final int __ID_width = Widget_.width.id;
    private static final int __ID_height = Widget_.height.id;
    private static final int __ID_layoutStyle = Widget_.layoutStyle.id;
    private static final int __ID_bgImage = Widget_.bgImage.id;
    private static final int __ID_labelId = Widget_.labelId.id;
    private static final int __ID_progressType = Widget_.progressType.id;
    private static final int __ID_configured = Widget_.configured.id;
    private static final int __ID_momentId = Widget_.momentId.id;

    /**
     * Turns the WidgetType enum into the int that is stored for the type property.
     */
    private final WidgetType.WidgetTypeConverter typeConverter = new WidgetType.WidgetTypeConverter();

    public WidgetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Widget_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store that its relations use once it has been saved.
     */
    private void attachEntity(Widget entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(Widget entity) {
        // Returns 0 for an entity that has never been saved.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Widget entity) {
        ToOne<Moment> moment = entity.getMoment();
        // The Moment target is saved first so that moment.getTargetId() below has an id to store
        // in momentId; the borrowed cursor is closed in the finally block even if that put fails.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> momentCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(momentCursor);
            } finally {
                momentCursor.close();
            }
        }

        // For nullable fields, a null value sends property id 0 and value 0, so the slot is
        // skipped rather than written.
        String bgImage = entity.getBgImage();
        int __id39 = bgImage != null ? __ID_bgImage : 0;
        Long dataId = entity.getDataId();
        int __id41 = dataId != null ? __ID_dataId : 0;
        Long labelId = entity.getLabelId();
        int __id47 = labelId != null ? __ID_labelId : 0;
        WidgetType type = entity.getType();
        int __id2 = type != null ? __ID_type : 0;

        // The first call carries bgImage, dataId, labelId, momentId, the converted type, bgColor
        // and bgAlpha; trailing zero ids are unused slots.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id39, bgImage, 0, null, 0, null, 0, null,
                __id41, __id41 != 0 ? dataId.longValue() : 0, __id47, __id47 != 0 ? labelId.longValue() : 0,
                __ID_momentId, moment.getTargetId(), __id2, __id2 != 0 ? typeConverter.convertToDatabaseValue(type) : 0,
                __ID_bgColor, entity.getBgColor(), __ID_bgAlpha, entity.getBgAlpha(),
                0, 0, 0, 0);
        Integer currentMomentIndex = entity.getCurrentMomentIndex();
        int __id48 = currentMomentIndex != null ? __ID_currentMomentIndex : 0;
        // The middle call has no flag, so the row stays open for the final call.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_textColor, entity.getTextColor(), __ID_fontSize, entity.getFontSize(), __id48, __id48 != 0 ? currentMomentIndex : 0,
                __ID_bgAdditionalHeight, entity.getBgAdditionalHeight(), __ID_bgAdditionalWidth, entity.getBgAdditionalWidth(),
                __ID_bgCornerRadius, entity.getBgCornerRadius(), 0, 0, 0, 0);
        // A null id becomes 0, which asks the store for a new id; an existing id updates that row.
        Long id = entity.getId();
        // configured is stored as 1 or 0; PUT_FLAG_COMPLETE ends the row and returns the id it was
        // stored under.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_blurRadius, entity.getBlurRadius(), __ID_width, entity.getWidth(), __ID_height, entity.getHeight(),
                __ID_layoutStyle, entity.getLayoutStyle(), __ID_progressType, entity.getProgressType(),
                __ID_configured, entity.isConfigured() ? 1 : 0, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update the row instead of
        // inserting another one.
        entity.setId(__assignedId);

        attachEntity(entity);
        // To-many lists are applied only after the owner's id is known, because the relation
        // entries refer to it.
        checkApplyToManyToDb(entity.getMoments(), Moment.class);
        checkApplyToManyToDb(entity.getPomodoroScenes(), PomodoroScene.class);
        return __assignedId;
    }

    /**
     * Widget_.__CURSOR_FACTORY holds an instance of this class, which builds one WidgetCursor per
     * native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Widget> {

        @Override
        public Cursor<Widget> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WidgetCursor(tx, cursor, boxStore);
        }
    }
}
