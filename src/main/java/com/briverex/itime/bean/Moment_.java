/*
 * Describes the Moment entity to ObjectBox: its database name, its entity id, every persisted
 * property with its position, model id, stored type and any converter, the id property, and the
 * many-to-many labels relation. MomentCursor reads its property ids and id getter from here. The
 * store in turn gets MomentCursor through __CURSOR_FACTORY. Static fields are initialized in
 * textual order, so the instance comes first, then the property block, then the array and relation
 * built from them.
 */
package com.briverex.itime.bean;

import com.briverex.itime.api.result.enums.MomentType;
import com.briverex.itime.bean.converters.CountdownFormatConverter;
import com.briverex.itime.bean.converters.LocalDateConverter;
import com.briverex.itime.bean.converters.LocalTimeConverter;
import com.briverex.itime.bean.converters.MomentTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Properties for entity "Moment".
 */
public final class Moment_ implements EntityInfo<Moment> {

  /**
   * Same value as the literal returned by getDbName.
   */
  public static final String __DB_NAME = "Moment";

  /**
   * The entity's id within the database model. It must stay stable for existing stores.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "Moment";

  public static final Class<Moment> __ENTITY_CLASS = Moment.class;

  public static final CursorFactory<Moment> __CURSOR_FACTORY = new MomentCursor.Factory();

  /**
   * Maps a null id to 0, meaning the object has not been stored yet.
   */
  @Internal
  static final MomentIdGetter __ID_GETTER = new MomentIdGetter();

  /**
   * Must be declared before the static block, because every Property and the labels relation take
   * this instance as their owner. If it came later, they would receive null.
   */
  public static final Moment_ __INSTANCE = new Moment_();

  /**
   * Each property field is final and assigned once in the static block below.
   */
  public static final Property<Moment> deleteAt;

  public static final Property<Moment> updateAt;

  public static final Property<Moment> createAt;

  public static final Property<Moment> id;

  public static final Property<Moment> name;

  public static final Property<Moment> note;

  public static final Property<Moment> dateTime;

  public static final Property<Moment> periodType;

  public static final Property<Moment> countdownFormat;

  public static final Property<Moment> image;

  public static final Property<Moment> imagePrimaryColor;

  public static final Property<Moment> uuid;

  public static final Property<Moment> solarDate;

  public static final Property<Moment> type;

  public static final Property<Moment> showInLockScreen;

  public static final Property<Moment> sourceSolarDate;

  public static final Property<Moment> time;

  public static final Property<Moment> pauseAt;

  public static final Property<Moment> archivedAt;

  public static final Property<Moment> startDate;

  public static final Property<Moment> anniversaryMode;

  public static final Property<Moment> position;

  public static final Property<Moment> showShortcut;

  public static final Property<Moment> showNotification;

  public static final Property<Moment> needUpdate;

  public static final Property<Moment> dateType;

  public static final Property<Moment> expiryAction;

  public static final Property<Moment> isExpanded;

  public static final Property<Moment> isOverlap;

  public static final Property<Moment> bgVideoPath;

  public static final Property<Moment> bgPicturePath;

  public static final Property<Moment> rrule;

  public static final Property<Moment> icsEventUID;

  static {
    // The arguments are: owner, ordinal (position in __ALL_PROPERTIES), model id, stored Java
    // type, field name, an is-id flag, database name, converter and in-memory type. For example,
    // deleteAt is ordinal 0 and id 8, and is stored as a long that ConverterUtil.DateTimeConverter
    // turns into a DateTime.
    deleteAt = new Property<>(__INSTANCE, 0, 8, long.class, "deleteAt", false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    updateAt = new Property<>(__INSTANCE, 1, 9, long.class, "updateAt", false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    createAt = new Property<>(__INSTANCE, 2, 10, long.class, "createAt", false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    // The only property marked as id. It is a boxed Long, so a new object can carry null.
    id = new Property<>(__INSTANCE, 3, 1, Long.class, "id", true, "id");
    name = new Property<>(__INSTANCE, 4, 2, String.class, "name");
    note = new Property<>(__INSTANCE, 5, 3, String.class, "note");
    dateTime = new Property<>(__INSTANCE, 6, 4, long.class, "dateTime", false, "dateTime", ConverterUtil.DateTimeConverter.class, DateTime.class);
    periodType = new Property<>(__INSTANCE, 7, 5, int.class, "periodType");
    // Ordinal 8 and model id 42. It is stored as a String and read back into a CountdownFormat.
    // Its id is the value behind MomentCursor.__ID_countdownFormat.
    countdownFormat = new Property<>(__INSTANCE, 8, 42, String.class, "countdownFormat", false, "countdownFormat", CountdownFormatConverter.class, CountdownFormat.class);
    image = new Property<>(__INSTANCE, 9, 12, String.class, "image");
    imagePrimaryColor = new Property<>(__INSTANCE, 10, 22, int.class, "imagePrimaryColor");
    uuid = new Property<>(__INSTANCE, 11, 13, String.class, "uuid");
    solarDate = new Property<>(__INSTANCE, 12, 32, long.class, "solarDate", false, "solarDate", LocalDateConverter.class, LocalDate.class);
    type = new Property<>(__INSTANCE, 13, 39, String.class, "type", false, "type", MomentTypeConverter.class, MomentType.class);
    showInLockScreen = new Property<>(__INSTANCE, 14, 36, boolean.class, "showInLockScreen");
    sourceSolarDate = new Property<>(__INSTANCE, 15, 35, long.class, "sourceSolarDate", false, "sourceSolarDate", LocalDateConverter.class, LocalDate.class);
    // Stored as an int rather than a long, which is why MomentCursor puts it in an int slot using
    // intValue.
    time = new Property<>(__INSTANCE, 16, 33, int.class, "time", false, "time", LocalTimeConverter.class, LocalTime.class);
    pauseAt = new Property<>(__INSTANCE, 17, 29, long.class, "pauseAt", false, "pauseAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    archivedAt = new Property<>(__INSTANCE, 18, 49, long.class, "archivedAt", false, "archivedAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    startDate = new Property<>(__INSTANCE, 19, 40, long.class, "startDate", false, "startDate", LocalDateConverter.class, LocalDate.class);
    anniversaryMode = new Property<>(__INSTANCE, 20, 52, int.class, "anniversaryMode");
    position = new Property<>(__INSTANCE, 21, 21, int.class, "position");
    showShortcut = new Property<>(__INSTANCE, 22, 14, boolean.class, "showShortcut");
    showNotification = new Property<>(__INSTANCE, 23, 23, boolean.class, "showNotification");
    needUpdate = new Property<>(__INSTANCE, 24, 11, boolean.class, "needUpdate");
    dateType = new Property<>(__INSTANCE, 25, 34, int.class, "dateType");
    expiryAction = new Property<>(__INSTANCE, 26, 50, int.class, "expiryAction");
    isExpanded = new Property<>(__INSTANCE, 27, 27, boolean.class, "isExpanded");
    isOverlap = new Property<>(__INSTANCE, 28, 54, boolean.class, "isOverlap");
    bgVideoPath = new Property<>(__INSTANCE, 29, 47, String.class, "bgVideoPath");
    bgPicturePath = new Property<>(__INSTANCE, 30, 48, String.class, "bgPicturePath");
    rrule = new Property<>(__INSTANCE, 31, 41, String.class, "rrule");
    icsEventUID = new Property<>(__INSTANCE, 32, 56, String.class, "icsEventUID");
  }

  /**
   * Declared after the static block, so every element is already assigned. Array indexes match the
   * ordinals 0 to 32: deleteAt is at index 0 and icsEventUID at index 32.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Moment>[] __ALL_PROPERTIES = new Property[] {
      deleteAt,
      updateAt,
      createAt,
      id,
      name,
      note,
      dateTime,
      periodType,
      countdownFormat,
      image,
      imagePrimaryColor,
      uuid,
      solarDate,
      type,
      showInLockScreen,
      sourceSolarDate,
      time,
      pauseAt,
      archivedAt,
      startDate,
      anniversaryMode,
      position,
      showShortcut,
      showNotification,
      needUpdate,
      dateType,
      expiryAction,
      isExpanded,
      isOverlap,
      bgVideoPath,
      bgPicturePath,
      rrule,
      icsEventUID
  };

  public static final Property<Moment> __ID_PROPERTY = id;

  /**
   * Links Moment to Label in both directions. The first getter reads Moment.labels and the second
   * reads Label.moments as the reverse side. The final 1 is the relation's model id.
   */
  public final static RelationInfo<Moment, Label> labels = new RelationInfo<>(__INSTANCE,
      Label_.__INSTANCE,
      new ToManyGetter<Moment, Label>() {
        @Override
        public List<Label> getToMany(Moment entity) {
          return entity.labels;
        }
      },
      new ToManyGetter<Label, Moment>() {
        @Override
        public List<Moment> getToMany(Label entity) {
          return entity.moments;
        }
      }, 1);
  @Override
  @SuppressWarnings("unchecked")
  public Property<Moment>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Moment> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return "Moment";
  }

  @Override
  public Class<Moment> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<Moment> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Moment> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Used by both Moment_ and MomentCursor.getId, so both report 0 for an unsaved entity.
   */
  @Internal
  static final class MomentIdGetter implements IdGetter<Moment> {
    @Override
    public long getId(Moment object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
