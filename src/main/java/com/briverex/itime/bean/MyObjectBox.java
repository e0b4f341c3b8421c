/*
 * Describes the object database schema of thirteen entities in code and hands it to ObjectBox.
 * getModel passes one ModelBuilder through one private build method per entity, and serializes the
 * model to bytes. Each build method declares the entity's id and uid, its properties with
 * ObjectBox PropertyType codes (1 Bool, 5 Int, 6 Long, 9 String, 11 Relation) and PropertyFlags
 * bits, and any indexes or relations, then closes the entity with entityDone. builder wraps the
 * bytes in a BoxStoreBuilder and registers the generated EntityInfo for each entity. The id and
 * uid pairs tie each entity, property, index and relation to the stored model.
 */
package com.briverex.itime.bean;

import io.objectbox.ModelBuilder;

public class MyObjectBox {

  /**
   * Alarm carries a to-one link to Moment through momentId. Flags 3 are 1 (the ID property) plus 2
   * (a boxed Long field). Flags 2 alone mark other properties held in boxed fields such as Long or
   * Integer, so those fields can be null.
   */
  private static void buildEntityAlarm(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Alarm");
    // lastPropertyId repeats the id and uid of momentId (7), the highest property id of this
    // entity.
    entityBuilder.id(23, 6325969593998816272L).lastPropertyId(7, 7800510319146870802L);
    // Entity flag 1 is EntityFlags.USE_NO_ARG_CONSTRUCTOR, so objects read from the store are
    // created through the class's no-argument constructor.
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4560955293753487101L).flags(3);
    entityBuilder.property("nextTime", 6).id(2, 4282063300486373507L).flags(2);
    entityBuilder.property("duration", 6).id(3, 6929419525889633221L).flags(2);
    entityBuilder.property("content", 9).id(4, 3415706526358040191L);
    entityBuilder.property("status", 5).id(5, 8105069171374537316L).flags(2);
    entityBuilder.property("calendarReminderId", 6).id(6, 3607149159955554176L).flags(2);
    // To-one relation: momentId holds the target Moment's id and backs the relation field named
    // moment. Flags 1544 = 1024 virtual + 512 skip zero in the index + 8 indexed, so an Alarm
    // whose momentId is 0 gets no entry in index 23.
    entityBuilder.property("momentId", "Moment", "moment", 11).id(7, 7800510319146870802L)
        .flags(1544).indexId(23, 8946747390960017278L);
    entityBuilder.entityDone();
  }

  /**
   * Same to-one Moment link as Alarm, but the ID property uses flags 131 = 128 + 2 + 1. That makes
   * it a boxed, self-assignable id: a nonzero id set by the caller is kept on put instead of being
   * replaced.
   */
  private static void buildEntityCalendarEvent(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CalendarEvent");
    entityBuilder.id(5, 7983649852699511751L).lastPropertyId(6, 8600797213100059891L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 9091288150521798442L).flags(131);
    entityBuilder.property("eventId", 6).id(2, 1854274061279293404L).flags(2);
    // Property ids need not follow declaration order: momentId keeps id 3 while updateAt, createAt
    // and deleteAt use 4 to 6, and lastPropertyId 6 matches deleteAt.
    entityBuilder.property("updateAt", 6).id(4, 6363892039488193112L).flags(2);
    entityBuilder.property("createAt", 6).id(5, 3233331886488882103L).flags(2);
    entityBuilder.property("deleteAt", 6).id(6, 8600797213100059891L).flags(2);
    entityBuilder.property("momentId", "Moment", "moment", 11).id(3, 7735268026368978034L)
        .flags(1544).indexId(8, 3403722595762492269L);
    entityBuilder.entityDone();
  }

  /**
   * DetailSettings holds only an id and five Bool properties. Because they lack flag 2, those
   * properties map to primitive boolean fields, which read back as false rather than null.
   */
  private static void buildEntityDetailSettings(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DetailSettings");
    entityBuilder.id(14, 929401445570798356L).lastPropertyId(6, 8395653295708017868L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 8566980627081136441L).flags(3);
    entityBuilder.property("animateBackground", 1).id(2, 2084673091042227145L);
    entityBuilder.property("autoRotatePicture", 1).id(5, 4555093946513861128L);
    entityBuilder.property("transparentOverlap", 1).id(3, 2175778358268873529L);
    entityBuilder.property("blurBackgroundPicture", 1).id(6, 8395653295708017868L);
    entityBuilder.property("oledMode", 1).id(4, 5729849555881343668L);
    entityBuilder.entityDone();
  }

  private static void buildEntityHuangli(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Huangli");
    // The listed property ids skip 5, 8 and 18. So lastPropertyId 27, taken from animal, marks the
    // highest id in use and is not a property count.
    entityBuilder.id(21, 5460486928953424387L).lastPropertyId(27, 8643023161644108272L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7754330852405457967L).flags(131);
    entityBuilder.property("year", 5).id(2, 8569898081099057250L).flags(2);
    entityBuilder.property("month", 5).id(3, 1586722178038981760L).flags(2);
    entityBuilder.property("dayOfMonth", 5).id(4, 4737904709496085205L).flags(2);
    // String properties without flags are stored as they are, with no index.
    entityBuilder.property("suit", 9).id(6, 8915055411856807770L);
    entityBuilder.property("avoid", 9).id(7, 2039653234075245434L);
    entityBuilder.property("festival", 9).id(26, 597512377761531172L);
    entityBuilder.property("lunarYear", 5).id(9, 2659482703287580841L).flags(2);
    entityBuilder.property("lunarMonth", 5).id(10, 2562700588668532148L).flags(2);
    entityBuilder.property("lunarDayOfMonth", 5).id(11, 4837554063216239733L).flags(2);
    entityBuilder.property("lMonth", 9).id(12, 399440779725487881L);
    entityBuilder.property("lDayOfMonth", 9).id(13, 8645435057512697163L);
    entityBuilder.property("gzDate", 9).id(14, 4798245837123676105L);
    entityBuilder.property("gzMonth", 9).id(15, 6385673874383974520L);
    entityBuilder.property("gzYear", 9).id(16, 1475155312442492585L);
    entityBuilder.property("isBigMonth", 1).id(17, 3423703789537062541L).flags(2);
    entityBuilder.property("animal", 9).id(27, 8643023161644108272L);
    entityBuilder.property("solarTerm", 9).id(19, 5127678038791297621L);
    entityBuilder.property("cnDayOfWeek", 9).id(20, 3146347248461921352L);
    entityBuilder.property("type", 9).id(21, 5283171927727542572L);
    entityBuilder.property("term", 9).id(22, 359685852873758161L);
    entityBuilder.property("desc", 9).id(23, 2854937077475821668L);
    entityBuilder.property("status", 5).id(24, 4250905322882413789L).flags(2);
    entityBuilder.property("localDate", 6).id(25, 3765685218363611414L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * ImageSwatch keys a set of three Int colors to an image string.
   */
  private static void buildEntityImageSwatch(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImageSwatch");
    entityBuilder.id(15, 828139091875433547L).lastPropertyId(15, 839448974769313377L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1926323822265006160L).flags(3);
    // Flags 2080 = 2048 hash index + 32 unique, so image values are kept unique through the hashed
    // index 16. Putting a second swatch with an already stored image raises a unique violation
    // instead of adding another object.
    entityBuilder.property("image", 9).id(2, 5864134380783310975L).flags(2080)
        .indexId(16, 3170334913441703061L);
    entityBuilder.property("backgroundColor", 5).id(13, 7540456905657173709L);
    entityBuilder.property("primaryTextColor", 5).id(14, 8585088162221457621L);
    entityBuilder.property("secondaryTextColor", 5).id(15, 839448974769313377L);
    entityBuilder.entityDone();
  }

  private static void buildEntityKeyValue(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KeyValue");
    entityBuilder.id(22, 5358814673625359511L).lastPropertyId(3, 1386323047665778554L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 8530273089669760527L).flags(3);
    // Flags 34848 = 32768 replace on conflict + 2048 hash index + 32 unique. Putting a KeyValue
    // whose key is already stored replaces that stored object, so a second put of the same key
    // still leaves one object for it, holding the newer value.
    entityBuilder.property("key", 9).id(2, 5496254450786408542L).flags(34848)
        .indexId(22, 6590720814471033957L);
    entityBuilder.property("value", 9).id(3, 1386323047665778554L);
    entityBuilder.entityDone();
  }

  /**
   * Builds the entity stored under the name Tag, which builder registers through Label_. It sets
   * no entity flags, unlike the other entities here.
   */
  private static void buildEntityLabel(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tag");
    entityBuilder.id(8, 3814173097078373887L).lastPropertyId(4, 3445541677090842575L);
    entityBuilder.property("name", 9).id(1, 5386144080285280710L).flags(2080)
        .indexId(10, 6760865565370645617L);
    // Flag 1 without 2 makes this a primitive long ID property rather than a boxed one.
    entityBuilder.property("id", 6).id(2, 4929249708214830151L).flags(1);
    // Standalone many-to-many relation with relation id 1. Its target, entity 3 and uid
    // 6775066902434779771, is the Moment entity declared in buildEntityMoment.
    entityBuilder.relation("moments", 1, 4499772350548676966L, 3, 6775066902434779771L);
    entityBuilder.entityDone();
  }

  /**
   * Moment declares no relations or to-one properties itself. Alarm, CalendarEvent,
   * ProgressWidget, TimeSpan, Widget and Tag point at it by entity id 3 and its uid.
   * lastPropertyId 56 matches icsEventUID.
   */
  private static void buildEntityMoment(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Moment");
    entityBuilder.id(3, 6775066902434779771L).lastPropertyId(56, 6209556916409861755L);
    entityBuilder.flags(1);
    entityBuilder.property("deleteAt", 6).id(8, 5747588966825054582L).flags(2);
    entityBuilder.property("updateAt", 6).id(9, 4473239805943592675L).flags(2);
    entityBuilder.property("createAt", 6).id(10, 856256458864725661L).flags(2);
    entityBuilder.property("id", 6).id(1, 138535769605274779L).flags(131);
    entityBuilder.property("name", 9).id(2, 4101955404723805379L);
    entityBuilder.property("note", 9).id(3, 5046972111664258765L);
    entityBuilder.property("dateTime", 6).id(4, 4107627772753989845L).flags(2);
    entityBuilder.property("periodType", 5).id(5, 1374428526548977985L);
    entityBuilder.property("countdownFormat", 9).id(42, 879364856246998013L).flags(2);
    entityBuilder.property("image", 9).id(12, 2282612008717517472L);
    entityBuilder.property("imagePrimaryColor", 5).id(22, 6308905964505429179L);
    // Flags 2048 give uuid a hashed index (7) without the unique bit, so lookups by uuid are
    // indexed but duplicate values are accepted.
    entityBuilder.property("uuid", 9).id(13, 7843317562891437143L).flags(2048)
        .indexId(7, 4410732365370212213L);
    entityBuilder.property("solarDate", 6).id(32, 6701896694268777748L).flags(2);
    entityBuilder.property("type", 9).id(39, 662645704978839882L).flags(2);
    entityBuilder.property("showInLockScreen", 1).id(36, 7192184357460868961L);
    entityBuilder.property("sourceSolarDate", 6).id(35, 7903555516253551014L).flags(2);
    entityBuilder.property("time", 5).id(33, 2594189443899326271L).flags(2);
    entityBuilder.property("pauseAt", 6).id(29, 1683042813015533851L).flags(2);
    entityBuilder.property("archivedAt", 6).id(49, 4071644137250522285L).flags(2);
    entityBuilder.property("startDate", 6).id(40, 1213478630178888918L).flags(2);
    entityBuilder.property("anniversaryMode", 5).id(52, 4691149475738742438L);
    entityBuilder.property("position", 5).id(21, 564882335965223797L);
    entityBuilder.property("showShortcut", 1).id(14, 5207766195651414103L);
    entityBuilder.property("showNotification", 1).id(23, 6102970640497213207L);
    entityBuilder.property("needUpdate", 1).id(11, 4137454642194613023L);
    entityBuilder.property("dateType", 5).id(34, 4066084060917714053L);
    entityBuilder.property("expiryAction", 5).id(50, 6907597378436590342L);
    entityBuilder.property("isExpanded", 1).id(27, 5931374134721684891L);
    entityBuilder.property("isOverlap", 1).id(54, 4848703932496155221L);
    entityBuilder.property("bgVideoPath", 9).id(47, 4012226627054424550L);
    entityBuilder.property("bgPicturePath", 9).id(48, 3093358276858875769L);
    entityBuilder.property("rrule", 9).id(41, 2872116744419505457L);
    entityBuilder.property("icsEventUID", 9).id(56, 6209556916409861755L);
    entityBuilder.entityDone();
  }

  /**
   * Matches the fields of the PomodoroHistory class. finishTime, startTime and duration are stored
   * as Long values, type 6, produced by that class's converters. needSync, without flag 2, is a
   * primitive boolean.
   */
  private static void buildEntityPomodoroHistory(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PomodoroHistory");
    entityBuilder.id(24, 869428201679469574L).lastPropertyId(18, 8690325618126901986L);
    entityBuilder.flags(1);
    // Flags 2080 make tableId unique through hashed index 24, which reflects the @Unique
    // annotation on the field.
    entityBuilder.property("tableId", 9).id(1, 131219660839737910L).flags(2080)
        .indexId(24, 8940746628808466448L);
    // Flags 131 reflect @Id(assignable = true) on the boxed Long id, so a caller-chosen id is
    // stored as given.
    entityBuilder.property("id", 6).id(2, 7013483605688821285L).flags(131);
    entityBuilder.property("finishTime", 6).id(12, 5267662534965462134L).flags(2);
    entityBuilder.property("startTime", 6).id(13, 2765824693832713505L).flags(2);
    entityBuilder.property("sceneId", 6).id(7, 8894819712698926902L).flags(2);
    entityBuilder.property("duration", 6).id(9, 869714843210946557L).flags(2);
    entityBuilder.property("userId", 6).id(10, 2850731977663305189L).flags(2);
    entityBuilder.property("needSync", 1).id(18, 8690325618126901986L);
    entityBuilder.entityDone();
  }

  /**
   * Same layout as PomodoroHistory: a hashed unique tableId (index 25), a self-assignable id and
   * Long time values. Here the Bool isSynced carries flag 2, so it maps to a boxed Boolean.
   */
  private static void buildEntityPomodoroScene(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PomodoroScene");
    entityBuilder.id(25, 550181959710526662L).lastPropertyId(12, 6872084343206669813L);
    entityBuilder.flags(1);
    entityBuilder.property("tableId", 9).id(1, 7784371733985454211L).flags(2080)
        .indexId(25, 6341779853614782562L);
    entityBuilder.property("id", 6).id(2, 6762247479648519942L).flags(131);
    entityBuilder.property("createTime", 6).id(3, 2198573560509693901L).flags(2);
    entityBuilder.property("updateTime", 6).id(4, 1201554113769555614L).flags(2);
    entityBuilder.property("deleteTime", 6).id(10, 3948450915098835299L).flags(2);
    entityBuilder.property("duration", 6).id(6, 8591441785578187325L).flags(2);
    entityBuilder.property("name", 9).id(5, 7538065582770800468L);
    entityBuilder.property("icon", 9).id(7, 6964553202417480909L);
    entityBuilder.property("userId", 6).id(8, 9080184216260414083L).flags(2);
    entityBuilder.property("order", 5).id(9, 7334555390876572336L);
    entityBuilder.property("isSynced", 1).id(12, 6872084343206669813L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * ProgressWidget stores Int display settings and a to-one Moment link, momentId, indexed by
   * index 19 with zero ids skipped.
   */
  private static void buildEntityProgressWidget(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProgressWidget");
    entityBuilder.id(17, 8636654110060795609L).lastPropertyId(8, 7428087599901503325L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7604943992908165369L).flags(131);
    entityBuilder.property("progressType", 5).id(2, 2624546491253807811L);
    entityBuilder.property("backgroundColor", 5).id(3, 9041064709551925526L);
    entityBuilder.property("backgroundAlpha", 5).id(8, 7428087599901503325L);
    entityBuilder.property("cornerRadius", 5).id(4, 8029198293276598932L);
    entityBuilder.property("layoutStyle", 5).id(6, 8233770059057412188L);
    entityBuilder.property("textColor", 5).id(7, 2928148211444363554L);
    entityBuilder.property("momentId", "Moment", "moment", 11).id(5, 1173884524078180483L)
        .flags(1544).indexId(19, 7311503389161135152L);
    entityBuilder.entityDone();
  }

  /**
   * TimeSpan combines a non-unique hashed uuid index (20) with a to-one Moment link, indexed by
   * index 18. sync has no flag 2, so it is a primitive boolean.
   */
  private static void buildEntityTimeSpan(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TimeSpan");
    entityBuilder.id(19, 2527303265440046202L).lastPropertyId(11, 5177661634844546261L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 6860210152809579741L).flags(131);
    entityBuilder.property("name", 9).id(2, 2784552908938425646L);
    entityBuilder.property("startAt", 6).id(3, 4431644055640984871L).flags(2);
    entityBuilder.property("finishAt", 6).id(4, 5543965477352226069L).flags(2);
    entityBuilder.property("duration", 6).id(8, 6239883444358619803L).flags(2);
    entityBuilder.property("uuid", 9).id(9, 3543264633452587570L).flags(2048)
        .indexId(20, 1727904004695148811L);
    entityBuilder.property("sync", 1).id(11, 5177661634844546261L);
    entityBuilder.property("momentId", "Moment", "moment", 11).id(7, 2732818378327363589L)
        .flags(1544).indexId(18, 922759268438589941L);
    entityBuilder.entityDone();
  }

  /**
   * Widget has the widest link set: a to-one Moment through momentId (index 4) and two standalone
   * relations. lastPropertyId 52 matches dataId.
   */
  private static void buildEntityWidget(ModelBuilder modelBuilder) {
    io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Widget");
    entityBuilder.id(4, 4391122292366465315L).lastPropertyId(52, 6080620003130832633L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 49529933457915524L).flags(131);
    entityBuilder.property("type", 5).id(2, 4827258849629867603L).flags(2);
    entityBuilder.property("bgColor", 5).id(31, 8201154271400426289L);
    entityBuilder.property("bgAlpha", 5).id(42, 5426292581993290171L);
    entityBuilder.property("textColor", 5).id(4, 2321174957468924199L);
    entityBuilder.property("fontSize", 5).id(44, 6762673633887439073L);
    entityBuilder.property("dataId", 6).id(52, 6080620003130832633L).flags(2);
    entityBuilder.property("currentMomentIndex", 5).id(48, 2901065064805919211L).flags(2);
    entityBuilder.property("bgAdditionalHeight", 5).id(41, 3674623820392556205L);
    entityBuilder.property("bgAdditionalWidth", 5).id(51, 7646053257508012374L);
    entityBuilder.property("bgCornerRadius", 5).id(35, 1371260250151998448L);
    entityBuilder.property("blurRadius", 5).id(38, 5737819443206071035L);
    entityBuilder.property("width", 5).id(26, 4546789630993154286L);
    entityBuilder.property("height", 5).id(27, 883423654610817582L);
    entityBuilder.property("layoutStyle", 5).id(43, 7602963119801209749L);
    entityBuilder.property("bgImage", 9).id(46, 6364698838628052861L);
    entityBuilder.property("labelId", 6).id(47, 4321698040863488441L).flags(2);
    entityBuilder.property("progressType", 5).id(49, 4042557976861582125L);
    entityBuilder.property("configured", 1).id(50, 5330533788163565496L);
    entityBuilder.property("momentId", "Moment", "moment", 11).id(15, 6457786612968557904L)
        .flags(1544).indexId(4, 1248370416231120371L);
    // Relation 3 targets Moment (entity 3) and relation 4 targets PomodoroScene (entity 25). Each
    // target id and uid pair matches the one in the target's own build method, and a mismatch
    // would point the relation at a different entity.
    entityBuilder.relation("moments", 3, 3490650365839751761L, 3, 6775066902434779771L);
    entityBuilder.relation("pomodoroScenes", 4, 814332371516048570L, 25, 550181959710526662L);
    entityBuilder.entityDone();
  }

  /**
   * Returns a BoxStoreBuilder that the caller still configures and builds. The model bytes give
   * the schema, and each entity call adds the generated EntityInfo that links an entity class to
   * its properties and cursor factory. The thirteen registrations match the thirteen build calls
   * in getModel, though in a different order, so an entity added to one list also needs adding to
   * the other.
   */
  public static io.objectbox.BoxStoreBuilder builder() {
    final io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(getModel());
    builder.entity(Alarm_.__INSTANCE);
    builder.entity(CalendarEvent_.__INSTANCE);
    builder.entity(DetailSettings_.__INSTANCE);
    builder.entity(Huangli_.__INSTANCE);
    builder.entity(ImageSwatch_.__INSTANCE);
    builder.entity(KeyValue_.__INSTANCE);
    builder.entity(Moment_.__INSTANCE);
    builder.entity(PomodoroHistory_.__INSTANCE);
    builder.entity(PomodoroScene_.__INSTANCE);
    builder.entity(ProgressWidget_.__INSTANCE);
    builder.entity(Label_.__INSTANCE);
    builder.entity(TimeSpan_.__INSTANCE);
    builder.entity(Widget_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    final ModelBuilder modelBuilder = new ModelBuilder();
    // lastEntityId 25 and lastRelationId 4 carry the same ids and uids as PomodoroScene and
    // Widget's pomodoroScenes relation, the highest entity and relation ids declared here.
    modelBuilder.lastEntityId(25, 550181959710526662L);
    modelBuilder.lastIndexId(26, 7481691651503475473L);
    modelBuilder.lastRelationId(4, 814332371516048570L);
    // Every build method writes into the same modelBuilder. build therefore comes only after all
    // of them have run and closed their entities.
    MyObjectBox.buildEntityAlarm(modelBuilder);
    MyObjectBox.buildEntityCalendarEvent(modelBuilder);
    MyObjectBox.buildEntityDetailSettings(modelBuilder);
    MyObjectBox.buildEntityHuangli(modelBuilder);
    MyObjectBox.buildEntityImageSwatch(modelBuilder);
    MyObjectBox.buildEntityKeyValue(modelBuilder);
    MyObjectBox.buildEntityMoment(modelBuilder);
    MyObjectBox.buildEntityPomodoroHistory(modelBuilder);
    MyObjectBox.buildEntityPomodoroScene(modelBuilder);
    MyObjectBox.buildEntityProgressWidget(modelBuilder);
    MyObjectBox.buildEntityLabel(modelBuilder);
    MyObjectBox.buildEntityTimeSpan(modelBuilder);
    MyObjectBox.buildEntityWidget(modelBuilder);
    // Serializes the finished model into the byte array that builder passes to the BoxStoreBuilder
    // constructor.
    return modelBuilder.build();
  }
}
