/*
 * Writes Huangli entities into an ObjectBox store: put reads each field through the getters and
 * streams them to the native cursor in five collect calls, keyed by the property IDs that Huangli_
 * defines. The first call opens the record with PUT_FLAG_FIRST and the middle calls pass no flag.
 * The last call passes the entity ID with PUT_FLAG_COMPLETE and returns the ID used, which is then
 * stored back on the entity. Factory lets the store create a cursor per transaction, and each
 * cursor converts localDate through its own LocalDateConverter.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.LocalDateConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.LocalDate;

public final class HuangliCursor extends Cursor<Huangli> {
    /**
     * Shared with Huangli_, this getter maps a null entity ID to 0.
     */
    private static final Huangli_.HuangliIdGetter ID_GETTER = Huangli_.__ID_GETTER;

    /**
     * These property IDs are copied from Huangli_ at class load; for example, __ID_avoid is 7 and
     * __ID_festival is 26. They are the numbers the store keys values by, not field positions.
     */
    private static final int __ID_year = Huangli_.year.id;
    private static final int __ID_month = Huangli_.month.id;
    private static final int __ID_dayOfMonth = Huangli_.dayOfMonth.id;
    private static final int __ID_suit = Huangli_.suit.id;
    private static final int __ID_avoid = Huangli_.avoid.id;
    private static final int __ID_festival = Huangli_.festival.id;
    private static final int __ID_lunarYear = Huangli_.lunarYear.id;
    private static final int __ID_lunarMonth = Huangli_.lunarMonth.id;
    private static final int __ID_lunarDayOfMonth = Huangli_.lunarDayOfMonth.id;
    private static final int __ID_lMonth = Huangli_.lMonth.id;
    private static final int __ID_lDayOfMonth = Huangli_.lDayOfMonth.id;
    private static final int __ID_gzDate = Huangli_.gzDate.id;
    private static final int __ID_gzMonth = Huangli_.gzMonth.id;
    private static final int __ID_gzYear = Huangli_.gzYear.id;
    private static final int __ID_isBigMonth = Huangli_.isBigMonth.id;
    private static final int __ID_animal = Huangli_.animal.id;
    private static final int __ID_solarTerm = Huangli_.solarTerm.id;
    private static final int __ID_cnDayOfWeek = Huangli_.cnDayOfWeek.id;
    private static final int __ID_type = Huangli_.type.id;
    private static final int __ID_term = Huangli_.term.id;
    private static final int __ID_desc = Huangli_.desc.id;
    private static final int __ID_status = Huangli_.status.id;
    private static final int __ID_localDate = Huangli_.localDate.id;

    /**
     * Each cursor gets one converter, used only in put to turn localDate into a long.
     */
    private final LocalDateConverter localDateConverter = new LocalDateConverter();

    /**
     * tx and the native cursor handle come from the store through Factory, which binds this cursor
     * to that transaction.
     */
    public HuangliCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Huangli_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Huangli entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box and sets the ID used during put on the entity.
     *
     * @return The ID of the entity (new or existing)
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Huangli entity) {
        String suit = entity.getSuit();
        // A property ID of 0 tells collect to skip the slot, so a null field is not written at
        // all. For example, a null suit sends 0 instead of 6, and its value is ignored.
        int __id6 = suit != null ? __ID_suit : 0;
        String avoid = entity.getAvoid();
        int __id7 = avoid != null ? __ID_avoid : 0;
        String festival = entity.getFestival();
        int __id26 = festival != null ? __ID_festival : 0;
        String lMonth = entity.getLMonth();
        int __id12 = lMonth != null ? __ID_lMonth : 0;
        // PUT_FLAG_FIRST starts the record with ID argument 0; the entity's real ID is sent only
        // in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6, suit, __id7, avoid, __id26, festival, __id12, lMonth);

        String lDayOfMonth = entity.getLDayOfMonth();
        int __id13 = lDayOfMonth != null ? __ID_lDayOfMonth : 0;
        String gzDate = entity.getGzDate();
        int __id14 = gzDate != null ? __ID_gzDate : 0;
        String gzMonth = entity.getGzMonth();
        int __id15 = gzMonth != null ? __ID_gzMonth : 0;
        String gzYear = entity.getGzYear();
        int __id16 = gzYear != null ? __ID_gzYear : 0;
        // The middle calls pass flag 0 and only add values to the record begun above.
        collect400000(cursor, 0, 0, __id13, lDayOfMonth, __id14, gzDate, __id15, gzMonth, __id16, gzYear);

        String animal = entity.getAnimal();
        int __id27 = animal != null ? __ID_animal : 0;
        String solarTerm = entity.getSolarTerm();
        int __id19 = solarTerm != null ? __ID_solarTerm : 0;
        String cnDayOfWeek = entity.getCnDayOfWeek();
        int __id20 = cnDayOfWeek != null ? __ID_cnDayOfWeek : 0;
        String type = entity.getType();
        int __id21 = type != null ? __ID_type : 0;
        collect400000(cursor, 0, 0, __id27, animal, __id19, solarTerm, __id20, cnDayOfWeek, __id21, type);

        String term = entity.getTerm();
        int __id22 = term != null ? __ID_term : 0;
        String desc = entity.getDesc();
        int __id23 = desc != null ? __ID_desc : 0;
        LocalDate localDate = entity.getLocalDate();
        int __id25 = localDate != null ? __ID_localDate : 0;
        Integer year = entity.getYear();
        int __id1 = year != null ? __ID_year : 0;
        Integer month = entity.getMonth();
        int __id2 = month != null ? __ID_month : 0;
        Integer dayOfMonth = entity.getDayOfMonth();
        int __id3 = dayOfMonth != null ? __ID_dayOfMonth : 0;
        Integer lunarYear = entity.getLunarYear();
        int __id9 = lunarYear != null ? __ID_lunarYear : 0;
        Integer lunarMonth = entity.getLunarMonth();
        int __id10 = lunarMonth != null ? __ID_lunarMonth : 0;
        // Slots this entity does not use are passed as ID 0 with a null or 0 value. Each value is
        // read only after its ID is known to be non-zero, so a null Integer is never unboxed: year
        // = null gives __id1 = 0 and sends 0 instead of throwing NullPointerException. localDate
        // is converted only when it is non-null.
        collect313311(cursor, 0, 0, __id22, term, __id23, desc, 0, null, 0, null, __id25,
                __id25 != 0 ? localDateConverter.convertToDatabaseValue(localDate) : 0, __id1, __id1 != 0 ? year : 0,
                __id2, __id2 != 0 ? month : 0, __id3, __id3 != 0 ? dayOfMonth : 0, __id9, __id9 != 0 ? lunarYear : 0,
                __id10, __id10 != 0 ? lunarMonth : 0, 0, 0, 0, 0);

        Long id = entity.getId();
        Integer lunarDayOfMonth = entity.getLunarDayOfMonth();
        int __id11 = lunarDayOfMonth != null ? __ID_lunarDayOfMonth : 0;
        Integer status = entity.getStatus();
        int __id24 = status != null ? __ID_status : 0;
        Boolean isBigMonth = entity.getIsBigMonth();
        int __id17 = isBigMonth != null ? __ID_isBigMonth : 0;
        // In this last call, a null entity ID is sent as 0 so the store assigns a new one;
        // otherwise the given ID is used. isBigMonth becomes 1 for true and 0 for false or null,
        // and the && keeps a null Boolean from being unboxed. PUT_FLAG_COMPLETE ends the record,
        // and the call returns the ID it was stored under.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id11,
                __id11 != 0 ? lunarDayOfMonth : 0, __id24, __id24 != 0 ? status : 0, __id17,
                __id17 != 0 && isBigMonth ? 1 : 0, 0, 0);
        // Writing the ID back means a second put of the same object updates that record instead of
        // creating another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Huangli_.__CURSOR_FACTORY holds an instance of this class, and the store calls createCursor
     * when it needs a Huangli cursor inside a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<Huangli> {
        @Override
        public Cursor<Huangli> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HuangliCursor(tx, cursor, boxStore);
        }
    }
}
