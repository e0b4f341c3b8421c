/*
 * Writes PomodoroScene objects into the ObjectBox store inside a transaction. put reads each field
 * and turns DateTime and Duration values into longs through converter instances owned by this
 * cursor. It sends the values to the native store in two calls: the first carries strings,
 * timestamps, order and the sync flag, and the second carries key, duration and userId and returns
 * the final id. Property ids are copied once from PomodoroScene_ into static fields, and the
 * nested Factory is what PomodoroScene_ gives the store for creating these cursors.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class PomodoroSceneCursor extends Cursor<PomodoroScene> {

  /**
   * Shared with PomodoroScene_, so a null id reads as 0 here too.
   */
  private static final PomodoroScene_.PomodoroSceneIdGetter ID_GETTER = PomodoroScene_.__ID_GETTER;

  private static final int __ID_tableId = PomodoroScene_.tableId.id;

  private static final int __ID_createTime = PomodoroScene_.createTime.id;

  private static final int __ID_updateTime = PomodoroScene_.updateTime.id;

  private static final int __ID_deleteTime = PomodoroScene_.deleteTime.id;

  private static final int __ID_duration = PomodoroScene_.duration.id;

  private static final int __ID_name = PomodoroScene_.name.id;

  private static final int __ID_icon = PomodoroScene_.icon.id;

  private static final int __ID_userId = PomodoroScene_.userId.id;

  private static final int __ID_order = PomodoroScene_.order.id;

  private static final int __ID_isSynced = PomodoroScene_.isSynced.id;

  public PomodoroSceneCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PomodoroScene_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PomodoroScene entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts the given entity in the box (aka persist) and assigns the ID if necessary.
   */
  @Override
  public final long put(PomodoroScene entity) {
    String tableId = entity.getTableId();
    // A slot whose property id is 0 is ignored, so each null field is left out of the write rather
    // than stored.
    int __id1 = tableId != null ? __ID_tableId : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String icon = entity.getIcon();
    int __id3 = icon != null ? __ID_icon : 0;
    DateTime createTime = entity.getCreateTime();
    int __id4 = createTime != null ? __ID_createTime : 0;
    DateTime updateTime = entity.getUpdateTime();
    int __id5 = updateTime != null ? __ID_updateTime : 0;
    DateTime deleteTime = entity.getDeleteTime();
    int __id7 = deleteTime != null ? __ID_deleteTime : 0;
    Boolean isSynced = entity.getIsSynced();
    int __id11 = isSynced != null ? __ID_isSynced : 0;

    // Flag 1 opens a multi-part put with key 0, and unused string, byte-array, int, float and
    // double slots get id 0. order is always written; isSynced goes into an int slot as 1 or 0.
    Cursor
        .collect313311(cursor, 0, 1, __id1, tableId, __id2, name, __id3, icon, 0, null, __id4,
            __id4 != 0 ? createTimeConverter.convertToDatabaseValue(createTime) : 0, __id5,
            __id5 != 0 ? updateTimeConverter.convertToDatabaseValue(updateTime) : 0, __id7,
            __id7 != 0 ? deleteTimeConverter.convertToDatabaseValue(deleteTime) : 0, __ID_order,
            entity.getOrder(), __id11, __id11 != 0 ? (isSynced ? 1 : 0) : 0, 0, 0, 0, 0, 0, 0);
    // A null key becomes 0 below, which asks the store for a new id.
    Long __key = entity.getId();
    Duration duration = entity.getDuration();
    int __id6 = duration != null ? __ID_duration : 0;
    Long userId = entity.getUserId();
    int __id10 = userId != null ? __ID_userId : 0;
    // Flag 2 completes the put started above, and the store returns the id it used: the given key
    // or a newly assigned one.
    long id = collect004000(cursor, __key != null ? __key : 0, 2, __id6,
        __id6 != 0 ? durationConverter.convertToDatabaseValue(duration) : 0, __id10,
        __id10 != 0 ? userId : 0, 0, 0, 0, 0);
    // Written back so a later put of the same object updates this record instead of adding
    // another.
    entity.setId(id);
    return id;
  }

  @Internal
  static final class Factory implements CursorFactory<PomodoroScene> {

    @Override
    public Cursor<PomodoroScene> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PomodoroSceneCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Field initialisers run during construction, so these exist before any put uses them, although
   * they are declared after the methods.
   */
  private final ConverterUtil.DateTimeConverter createTimeConverter = new ConverterUtil.DateTimeConverter();

  private final ConverterUtil.DateTimeConverter updateTimeConverter = new ConverterUtil.DateTimeConverter();

  private final ConverterUtil.DateTimeConverter deleteTimeConverter = new ConverterUtil.DateTimeConverter();

  private final ConverterUtil.DurationSecondConverter durationConverter = new ConverterUtil.DurationSecondConverter();
}
