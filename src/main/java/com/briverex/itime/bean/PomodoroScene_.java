/*
 * Supplies the ObjectBox store with the schema of PomodoroScene: names, entity id, eleven
 * properties, the id property, a factory for PomodoroSceneCursor and an id getter.
 * PomodoroSceneCursor copies property ids from the static fields here into its own fields when it
 * is loaded and uses them to label each value it writes. The DateTime and Duration properties
 * declare a stored long type plus a converter class and Java type, matching the @Convert
 * annotations on the entity fields.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class PomodoroScene_ implements EntityInfo<PomodoroScene> {

  public static final String __DB_NAME = "PomodoroScene";

  public static final int __ENTITY_ID = 25;

  public static final String __ENTITY_NAME = "PomodoroScene";

  public static final Property<PomodoroScene> __ID_PROPERTY;

  /**
   * Must precede the Property fields, which take it as their owner; in a later position it would
   * still be null when they are built.
   */
  public static final PomodoroScene_ __INSTANCE = new PomodoroScene_();

  public static final Property<PomodoroScene> tableId = new Property<>(__INSTANCE, 0, 1, String.class, "tableId");

  /**
   * The true flag marks this as the id property, and the final argument is its stored name.
   */
  public static final Property<PomodoroScene> id = new Property<>(__INSTANCE, 1, 2, Long.class, "id", true, "id");

  public static final Property<PomodoroScene> createTime = new Property<>(__INSTANCE, 2, 3, long.class, "createTime", false, "createTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

  public static final Property<PomodoroScene> updateTime = new Property<>(__INSTANCE, 3, 4, long.class, "updateTime", false, "updateTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

  /**
   * Its ordinal is 4, but its property id is 10, so the two numbers need not agree.
   */
  public static final Property<PomodoroScene> deleteTime = new Property<>(__INSTANCE, 4, 10, long.class, "deleteTime", false, "deleteTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

  /**
   * Converted by DurationSecondConverter rather than a DateTime converter.
   */
  public static final Property<PomodoroScene> duration = new Property<>(__INSTANCE, 5, 6, long.class, "duration", false, "duration", ConverterUtil.DurationSecondConverter.class, Duration.class);

  public static final Property<PomodoroScene> name = new Property<>(__INSTANCE, 6, 5, String.class, "name");

  public static final Property<PomodoroScene> icon = new Property<>(__INSTANCE, 7, 7, String.class, "icon");

  public static final Property<PomodoroScene> userId = new Property<>(__INSTANCE, 8, 8, Long.class, "userId");

  public static final Property<PomodoroScene> order = new Property<>(__INSTANCE, 9, 9, int.class, "order");

  /**
   * Declared Boolean, yet the cursor writes it into an int slot as 1 or 0.
   */
  public static final Property<PomodoroScene> isSynced = new Property<>(__INSTANCE, 10, 12, Boolean.class, "isSynced");

  /**
   * Kept in ordinal order, 0 through 10, matching each Property's second argument.
   */
  public static final Property<PomodoroScene>[] __ALL_PROPERTIES = new Property[]{
      tableId,
      id,
      createTime,
      updateTime,
      deleteTime,
      duration,
      name,
      icon,
      userId,
      order,
      isSynced
  };

  public static final Class<PomodoroScene> __ENTITY_CLASS = PomodoroScene.class;

  public static final CursorFactory<PomodoroScene> __CURSOR_FACTORY = new PomodoroSceneCursor.Factory();

  @Internal
  static final PomodoroSceneIdGetter __ID_GETTER = new PomodoroSceneIdGetter();

  static {
    // Runs after id is built, so the id property is never null once the class is loaded.
    __ID_PROPERTY = id;
  }

  @Override
  public Property<PomodoroScene>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<PomodoroScene> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<PomodoroScene> getEntityClass() {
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
  public IdGetter<PomodoroScene> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<PomodoroScene> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Internal
  static final class PomodoroSceneIdGetter implements IdGetter<PomodoroScene> {

    @Override
    public long getId(PomodoroScene object) {
      Long id = object.getId();
      // An unsaved scene with a null id reports 0.
      return id != null ? id : 0;
    }
  }
}
