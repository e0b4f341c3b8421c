/*
 * Maps Moment objects to and from the ObjectBox store for one transaction. put reads every
 * persisted field, turns Joda time values, CountdownFormat and MomentType into longs, ints or
 * strings through its own converter fields, and passes them to the native cursor in six collect
 * calls. The first call carries PUT_FLAG_FIRST and the last carries flag 2. Only the last call
 * returns the stored id, which is then written back into the entity before its labels are saved.
 * Property ids come from Moment_, and Moment_ reaches this class through the nested Factory.
 */
package com.briverex.itime.bean;

import com.briverex.itime.api.result.enums.MomentType;
import com.briverex.itime.bean.converters.CountdownFormatConverter;
import com.briverex.itime.bean.converters.LocalDateConverter;
import com.briverex.itime.bean.converters.LocalTimeConverter;
import com.briverex.itime.bean.converters.MomentTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Cursor for "Moment".
 */
public final class MomentCursor extends Cursor<Moment> {
  /**
   * Goes through Moment_'s id getter, so an entity whose id is null reports 0.
   */
  @Override
  public long getId(Moment entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * An id of 0 in a slot means "no value", so a null reference field is left out of the record
   * rather than stored as null. Primitive and boolean fields are always sent with their real id.
   * The batches must stay in this order because the first one opens the record and the last one
   * writes it.
   */
  @Override
  public long put(Moment entity) {
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String note = entity.getNote();
    int __id3 = note != null ? __ID_note : 0;
    CountdownFormat countdownFormat = entity.getCountdownFormat();
    int __id9 = countdownFormat != null ? __ID_countdownFormat : 0;
    String image = entity.getImage();
    int __id10 = image != null ? __ID_image : 0;
    // Opening batch of four string slots: name, note, the converted countdownFormat and image. The
    // converter is only called when the field is non-null.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, name, __id3, note, __id9, __id9 != 0 ? countdownFormatConverter.convertToDatabaseValue(countdownFormat) : null, __id10, image);
    String uuid = entity.getUuid();
    int __id12 = uuid != null ? __ID_uuid : 0;
    MomentType type = entity.getType();
    int __id14 = type != null ? __ID_type : 0;
    String bgVideoPath = entity.getBgVideoPath();
    int __id30 = bgVideoPath != null ? __ID_bgVideoPath : 0;
    String bgPicturePath = entity.getBgPicturePath();
    int __id31 = bgPicturePath != null ? __ID_bgPicturePath : 0;
    // Second string batch. type is turned into a string only when it is present.
    collect400000(cursor, 0, 0, __id12, uuid, __id14, __id14 != 0 ? typeConverter.convertToDatabaseValue(type) : null, __id30, bgVideoPath, __id31, bgPicturePath);
    String rrule = entity.getRrule();
    int __id32 = rrule != null ? __ID_rrule : 0;
    String icsEventUID = entity.getIcsEventUID();
    int __id33 = icsEventUID != null ? __ID_icsEventUID : 0;
    DateTime deleteAt = entity.deleteAt;
    int __id1 = deleteAt != null ? __ID_deleteAt : 0;
    DateTime updateAt = entity.updateAt;
    int __id4 = updateAt != null ? __ID_updateAt : 0;
    DateTime createAt = entity.createAt;
    int __id5 = createAt != null ? __ID_createAt : 0;
    LocalTime time = entity.getTime();
    int __id17 = time != null ? __ID_time : 0;
    // Mixed batch. rrule and icsEventUID go in the first two string slots, and the third string
    // slot and the byte-array slot are unused. The three audit DateTimes go in as longs, and
    // periodType, imagePrimaryColor and the LocalTime (as an int) take the three int slots. The
    // float and double slots stay empty. For example, a null deleteAt gives __id1 = 0, so its long
    // 0 is ignored.
    collect313311(cursor, 0, 0, __id32, rrule, __id33, icsEventUID, 0, null, 0, null, __id1, __id1 != 0 ? deleteAtConverter.convertToDatabaseValue(deleteAt).longValue() : 0, __id4, __id4 != 0 ? updateAtConverter.convertToDatabaseValue(updateAt).longValue() : 0, __id5, __id5 != 0 ? createAtConverter.convertToDatabaseValue(createAt).longValue() : 0, __ID_periodType, entity.getPeriodType(), __ID_imagePrimaryColor, entity.getImagePrimaryColor(), __id17, __id17 != 0 ? timeConverter.convertToDatabaseValue(time).intValue() : 0, 0, 0, 0, 0);
    DateTime dateTime = entity.getDateTime();
    int __id6 = dateTime != null ? __ID_dateTime : 0;
    LocalDate solarDate = entity.getSolarDate();
    int __id13 = solarDate != null ? __ID_solarDate : 0;
    LocalDate sourceSolarDate = entity.getSourceSolarDate();
    int __id16 = sourceSolarDate != null ? __ID_sourceSolarDate : 0;
    // Only the long and int slots are used here: dateTime, solarDate and sourceSolarDate as longs,
    // then anniversaryMode, position and dateType.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id6, __id6 != 0 ? dateTimeConverter.convertToDatabaseValue(dateTime).longValue() : 0, __id13, __id13 != 0 ? solarDateConverter.convertToDatabaseValue(solarDate).longValue() : 0, __id16, __id16 != 0 ? sourceSolarDateConverter.convertToDatabaseValue(sourceSolarDate).longValue() : 0, __ID_anniversaryMode, entity.getAnniversaryMode(), __ID_position, entity.getPosition(), __ID_dateType, entity.getDateType(), 0, 0, 0, 0);
    DateTime pauseAt = entity.getPauseAt();
    int __id18 = pauseAt != null ? __ID_pauseAt : 0;
    DateTime archivedAt = entity.getArchivedAt();
    int __id19 = archivedAt != null ? __ID_archivedAt : 0;
    LocalDate startDate = entity.getStartDate();
    int __id20 = startDate != null ? __ID_startDate : 0;
    // Booleans have no slot type of their own, so they are encoded as 1 or 0 in int slots.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id18, __id18 != 0 ? pauseAtConverter.convertToDatabaseValue(pauseAt).longValue() : 0, __id19, __id19 != 0 ? archivedAtConverter.convertToDatabaseValue(archivedAt).longValue() : 0, __id20, __id20 != 0 ? startDateConverter.convertToDatabaseValue(startDate).longValue() : 0, __ID_expiryAction, entity.getExpiryAction(), __ID_showInLockScreen, entity.isShowInLockScreen() ? 1 : 0, __ID_showShortcut, entity.isShowShortcut() ? 1 : 0, 0, 0, 0, 0);
    Long id = entity.getId();
    // The final call passes flag 2 and the entity's id. A null id becomes 0, so the store gives
    // the record a new id and returns it. An existing id makes the call overwrite that record. The
    // remaining four booleans travel as longs.
    long insertedId = collect004000(cursor, id != null ? id : 0, 2, __ID_showNotification, entity.isShowNotification() ? 1 : 0, __ID_needUpdate, entity.isNeedUpdate() ? 1 : 0, __ID_isExpanded, entity.isExpanded() ? 1 : 0, __ID_isOverlap, entity.isOverlap() ? 1 : 0);
    // Writing the id back makes a later put of the same object update that record instead of
    // inserting a copy.
    entity.setId(insertedId);
    // Must run before the relation step so the labels relation can reach the store through the
    // entity.
    attachEntity(entity);
    // Comes last because relation entries for labels need this moment's id, which only exists
    // after the final collect call.
    checkApplyToManyToDb(entity.labels, Label.class);
    return insertedId;
  }

  /**
   * Passes Moment_.__INSTANCE so the base cursor knows the entity's properties and ids.
   */
  public MomentCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Moment_.__INSTANCE, boxStore);
  }

  /**
   * Gives the entity the store that the factory supplied, which its to-many labels field relies
   * on.
   */
  private void attachEntity(Moment entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Each converted property has its own converter instance, held for the cursor's lifetime.
   * DateTime and LocalDate become longs, LocalTime becomes an int, and CountdownFormat and
   * MomentType become strings.
   */
  private final ConverterUtil.DateTimeConverter deleteAtConverter = new ConverterUtil.DateTimeConverter();
  private final ConverterUtil.DateTimeConverter updateAtConverter = new ConverterUtil.DateTimeConverter();
  private final ConverterUtil.DateTimeConverter createAtConverter = new ConverterUtil.DateTimeConverter();
  private final ConverterUtil.DateTimeConverter dateTimeConverter = new ConverterUtil.DateTimeConverter();
  private final CountdownFormatConverter countdownFormatConverter = new CountdownFormatConverter();
  private final LocalDateConverter solarDateConverter = new LocalDateConverter();
  private final MomentTypeConverter typeConverter = new MomentTypeConverter();
  private final LocalDateConverter sourceSolarDateConverter = new LocalDateConverter();
  private final LocalTimeConverter timeConverter = new LocalTimeConverter();
  private final ConverterUtil.DateTimeConverter pauseAtConverter = new ConverterUtil.DateTimeConverter();
  private final ConverterUtil.DateTimeConverter archivedAtConverter = new ConverterUtil.DateTimeConverter();
  private final LocalDateConverter startDateConverter = new LocalDateConverter();

  /**
   * Exposed as Moment_.__CURSOR_FACTORY, which is how the store creates a MomentCursor for each
   * transaction.
   */
  @Internal
  static final class Factory implements CursorFactory<Moment> {
    @Override
    public Cursor<Moment> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new MomentCursor(tx, cursor, boxStoreForEntities);
    }
  }

  private static final Moment_.MomentIdGetter ID_GETTER = Moment_.__ID_GETTER;

  /**
   * These are each property's model id (the third constructor argument in Moment_), not its
   * ordinal. For example, __ID_name is 2 and __ID_countdownFormat is 42. Slots are matched by
   * these ids.
   */
  private static final int __ID_deleteAt = Moment_.deleteAt.id;
  private static final int __ID_updateAt = Moment_.updateAt.id;
  private static final int __ID_createAt = Moment_.createAt.id;
  private static final int __ID_name = Moment_.name.id;
  private static final int __ID_note = Moment_.note.id;
  private static final int __ID_dateTime = Moment_.dateTime.id;
  private static final int __ID_periodType = Moment_.periodType.id;
  private static final int __ID_countdownFormat = Moment_.countdownFormat.id;
  private static final int __ID_image = Moment_.image.id;
  private static final int __ID_imagePrimaryColor = Moment_.imagePrimaryColor.id;
  private static final int __ID_uuid = Moment_.uuid.id;
  private static final int __ID_solarDate = Moment_.solarDate.id;
  private static final int __ID_type = Moment_.type.id;
  private static final int __ID_showInLockScreen = Moment_.showInLockScreen.id;
  private static final int __ID_sourceSolarDate = Moment_.sourceSolarDate.id;
  private static final int __ID_time = Moment_.time.id;
  private static final int __ID_pauseAt = Moment_.pauseAt.id;
  private static final int __ID_archivedAt = Moment_.archivedAt.id;
  private static final int __ID_startDate = Moment_.startDate.id;
  private static final int __ID_anniversaryMode = Moment_.anniversaryMode.id;
  private static final int __ID_position = Moment_.position.id;
  private static final int __ID_showShortcut = Moment_.showShortcut.id;
  private static final int __ID_showNotification = Moment_.showNotification.id;
  private static final int __ID_needUpdate = Moment_.needUpdate.id;
  private static final int __ID_dateType = Moment_.dateType.id;
  private static final int __ID_expiryAction = Moment_.expiryAction.id;
  private static final int __ID_isExpanded = Moment_.isExpanded.id;
  private static final int __ID_isOverlap = Moment_.isOverlap.id;
  private static final int __ID_bgVideoPath = Moment_.bgVideoPath.id;
  private static final int __ID_bgPicturePath = Moment_.bgPicturePath.id;
  private static final int __ID_rrule = Moment_.rrule.id;
  private static final int __ID_icsEventUID = Moment_.icsEventUID.id;
}
