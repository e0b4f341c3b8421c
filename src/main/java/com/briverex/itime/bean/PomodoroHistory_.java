/*
 * Describes the PomodoroHistory entity to the ObjectBox store: its store name, entity id, property
 * list, id property, cursor factory and id getter. Each static Property carries an ordinal, a
 * property id, its Java type and its name. The time fields also name a converter that maps
 * DateTime or Duration to a stored long. The store reads all of this through the EntityInfo
 * getters on the single __INSTANCE, and the cursor factory supplies the cursors that do the
 * writing.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class PomodoroHistory_ implements EntityInfo<PomodoroHistory> {

  public static final String __DB_NAME = "PomodoroHistory";

  public static final int __ENTITY_ID = 24;

  public static final String __ENTITY_NAME = "PomodoroHistory";

  /**
   * Left unassigned here and set in the static block once id exists, so it always refers to the
   * same object as id.
   */
  public static final Property<PomodoroHistory> __ID_PROPERTY;

  /**
   * Declared before the Property fields because each of them takes this instance as its owner.
   * Static fields initialise in textual order, so declaring it later would hand them null.
   */
  public static final PomodoroHistory_ __INSTANCE = new PomodoroHistory_();

  public static final Property<PomodoroHistory> tableId = new Property<>(__INSTANCE, 0, 1, String.class, "tableId");

  public static final Property<PomodoroHistory> id = new Property<>(__INSTANCE, 1, 2, Long.class, "id", true, "id");

  /**
   * Stored as a long; the last two arguments pair DateTimeConverter with DateTime, the type entity
   * code sees.
   */
  public static final Property<PomodoroHistory> finishTime = new Property<>(__INSTANCE, 2, 12, long.class, "finishTime", false, "finishTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

  public static final Property<PomodoroHistory> startTime = new Property<>(__INSTANCE, 3, 13, long.class, "startTime", false, "startTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

  public static final Property<PomodoroHistory> sceneId = new Property<>(__INSTANCE, 4, 7, Long.class, "sceneId");

  /**
   * Unlike the DateTime fields, duration goes through DurationSecondConverter.
   */
  public static final Property<PomodoroHistory> duration = new Property<>(__INSTANCE, 5, 9, long.class, "duration", false, "duration", ConverterUtil.DurationSecondConverter.class, Duration.class);

  public static final Property<PomodoroHistory> userId = new Property<>(__INSTANCE, 6, 10, Long.class, "userId");

  public static final Property<PomodoroHistory> needSync = new Property<>(__INSTANCE, 7, 18, boolean.class, "needSync");

  /**
   * Listed in ordinal order, 0 through 7, matching the second constructor argument of each
   * Property.
   */
  public static final Property<PomodoroHistory>[] __ALL_PROPERTIES = new Property[]{
      tableId,
      id,
      finishTime,
      startTime,
      sceneId,
      duration,
      userId,
      needSync
  };

  public static final Class<PomodoroHistory> __ENTITY_CLASS = PomodoroHistory.class;

  public static final CursorFactory<PomodoroHistory> __CURSOR_FACTORY = new PomodoroHistoryCursor.Factory();

  @Internal
  static final PomodoroHistoryIdGetter __ID_GETTER = new PomodoroHistoryIdGetter();

  static {
    __ID_PROPERTY = id;
  }

  @Override
  public Property<PomodoroHistory>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<PomodoroHistory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<PomodoroHistory> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public IdGetter<PomodoroHistory> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<PomodoroHistory> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class PomodoroHistoryIdGetter implements IdGetter<PomodoroHistory> {

    @Override
    public long getId(PomodoroHistory object) {
      Long id = object.getId();
      // A null id, as on an entity not yet stored, is reported as 0, which ObjectBox treats as not
      // yet assigned.
      return id != null ? id : 0;
    }
  }
}
