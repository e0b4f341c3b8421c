/*
 * Writes ProgressWidget objects into the ObjectBox store. put first saves any pending Moment
 * target through a short-lived Moment cursor. It then writes the ToOne's target id and every
 * integer setting in two native calls. Finally it sets the returned id on the entity and attaches
 * the store to it.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ProgressWidgetCursor extends Cursor<ProgressWidget> {

  private static final ProgressWidget_.ProgressWidgetIdGetter ID_GETTER = ProgressWidget_.__ID_GETTER;

  private static final int __ID_progressType = ProgressWidget_.progressType.id;

  private static final int __ID_backgroundColor = ProgressWidget_.backgroundColor.id;

  private static final int __ID_backgroundAlpha = ProgressWidget_.backgroundAlpha.id;

  private static final int __ID_cornerRadius = ProgressWidget_.cornerRadius.id;

  private static final int __ID_layoutStyle = ProgressWidget_.layoutStyle.id;

  private static final int __ID_textColor = ProgressWidget_.textColor.id;

  private static final int __ID_momentId = ProgressWidget_.momentId.id;

  public ProgressWidgetCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ProgressWidget_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ProgressWidget entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts the given entity in the box (aka persist) and assigns the ID if necessary.
   */
  @Override
  public final long put(ProgressWidget entity) {
    ToOne<Moment> moment = entity.getMoment();
    // Only a ToOne that reports a pending target triggers this. The Moment is put first so its id
    // exists before momentId is written.
    if (moment != null && moment.internalRequiresPutTarget()) {
      Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
      try {
        moment.internalPutTarget(targetCursor);
      } finally {
        // finally closes the borrowed cursor even if the Moment put throws.
        targetCursor.close();
      }
    }

    // Flag 1 starts the write with key 0; the entity has no string or byte-array fields, so those
    // slots are id 0 and null. momentId, progressType and backgroundColor use the long slots, and
    // the next three settings use the int slots.
    collect313311(cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, __ID_momentId,
        entity.getMoment().getTargetId(), __ID_progressType, entity.getProgressType(),
        __ID_backgroundColor, entity.getBackgroundColor(), __ID_backgroundAlpha,
        entity.getBackgroundAlpha(), __ID_cornerRadius, entity.getCornerRadius(), __ID_layoutStyle,
        entity.getLayoutStyle(), 0, 0, 0, 0);
    Long __key = entity.getId();
    // Flag 2 finishes the write and carries textColor. A null id becomes key 0, so the store
    // assigns one.
    long id = collect004000(cursor, __key != null ? __key : 0, 2, __ID_textColor,
        entity.getTextColor(), 0, 0, 0, 0, 0, 0);
    entity.setId(id);
    // Runs after setId, so the returned entity carries both its id and its store.
    attachEntity(entity);
    return id;
  }

  private void attachEntity(ProgressWidget entity) {
    // boxStoreForEntities comes from the Cursor base class.
    entity.__boxStore = boxStoreForEntities;
  }

  @Internal
  static final class Factory implements CursorFactory<ProgressWidget> {

    @Override
    public Cursor<ProgressWidget> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ProgressWidgetCursor(tx, cursor, boxStore);
    }
  }
}
