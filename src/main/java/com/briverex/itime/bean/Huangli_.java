/*
 * Describes the Huangli entity to ObjectBox: its name, entity ID 21, class, ID property and all 24
 * persisted properties. It also holds the factory and ID getter the store uses to build cursors
 * and read IDs. Each Property constant pairs an ordinal, its position from 0 to 23, with a
 * property ID and a Java type. HuangliCursor reads those property IDs when it writes records.
 */
package com.briverex.itime.bean;

import com.briverex.itime.bean.converters.LocalDateConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.LocalDate;

/**
 * ObjectBox生成的静态字段
 * 通过定义属性来实现查询表达式
 */
public final class Huangli_ implements EntityInfo<Huangli> {

    public static final String __DB_NAME = "Huangli";

    /**
     * getEntityId returns this value, which identifies Huangli among the entity types the store
     * knows.
     */
    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "Huangli";

    public static final Class<Huangli> __ENTITY_CLASS = Huangli.class;

    /**
     * getCursorFactory always returns this single shared factory.
     */
    public static final CursorFactory<Huangli> __CURSOR_FACTORY = new HuangliCursor.Factory();

    @Internal
    static final HuangliIdGetter __ID_GETTER = new HuangliIdGetter();

    /**
     * This must stay above the Property constants: static fields initialise in textual order, and
     * each Property below receives __INSTANCE, which would still be null if it were declared
     * later.
     */
    public final static Huangli_ __INSTANCE = new Huangli_();

    /**
     * The arguments are the entity info, ordinal, property ID, type and name. Only this property
     * is flagged with true as the ID property, and it keeps the database name "id".
     */
    public final static Property<Huangli> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Huangli> year = new Property<>(__INSTANCE, 1, 2, Integer.class, "year");
    public final static Property<Huangli> month = new Property<>(__INSTANCE, 2, 3, Integer.class, "month");
    public final static Property<Huangli> dayOfMonth =
            new Property<>(__INSTANCE, 3, 4, Integer.class, "dayOfMonth");
    public final static Property<Huangli> suit = new Property<>(__INSTANCE, 4, 6, String.class, "suit");
    public final static Property<Huangli> avoid = new Property<>(__INSTANCE, 5, 7, String.class, "avoid");
    /**
     * Property IDs are not consecutive: festival is 26 and animal is 27 while their ordinals are 6
     * and 16, and no property here uses 5, 8 or 18. HuangliCursor writes by these IDs, so changing
     * one would make the field stop matching values already stored under the old ID.
     */
    public final static Property<Huangli> festival =
            new Property<>(__INSTANCE, 6, 26, String.class, "festival");
    public final static Property<Huangli> lunarYear =
            new Property<>(__INSTANCE, 7, 9, Integer.class, "lunarYear");
    public final static Property<Huangli> lunarMonth =
            new Property<>(__INSTANCE, 8, 10, Integer.class, "lunarMonth");
    public final static Property<Huangli> lunarDayOfMonth =
            new Property<>(__INSTANCE, 9, 11, Integer.class, "lunarDayOfMonth");
    public final static Property<Huangli> lMonth = new Property<>(__INSTANCE, 10, 12, String.class, "lMonth");
    public final static Property<Huangli> lDayOfMonth =
            new Property<>(__INSTANCE, 11, 13, String.class, "lDayOfMonth");
    public final static Property<Huangli> gzDate = new Property<>(__INSTANCE, 12, 14, String.class, "gzDate");
    public final static Property<Huangli> gzMonth =
            new Property<>(__INSTANCE, 13, 15, String.class, "gzMonth");
    public final static Property<Huangli> gzYear = new Property<>(__INSTANCE, 14, 16, String.class, "gzYear");
    public final static Property<Huangli> isBigMonth =
            new Property<>(__INSTANCE, 15, 17, Boolean.class, "isBigMonth");
    public final static Property<Huangli> animal =
            new Property<>(__INSTANCE, 16, 27, String.class, "animal");
    public final static Property<Huangli> solarTerm =
            new Property<>(__INSTANCE, 17, 19, String.class, "solarTerm");
    public final static Property<Huangli> cnDayOfWeek =
            new Property<>(__INSTANCE, 18, 20, String.class, "cnDayOfWeek");
    public final static Property<Huangli> type = new Property<>(__INSTANCE, 19, 21, String.class, "type");
    public final static Property<Huangli> term = new Property<>(__INSTANCE, 20, 22, String.class, "term");
    public final static Property<Huangli> desc = new Property<>(__INSTANCE, 21, 23, String.class, "desc");
    public final static Property<Huangli> status =
            new Property<>(__INSTANCE, 22, 24, Integer.class, "status");
    /**
     * The type is long because the store holds the converted value. The trailing arguments name
     * LocalDateConverter and LocalDate so that reads can turn the long back into a LocalDate.
     */
    public final static Property<Huangli> localDate =
            new Property<>(__INSTANCE, 23, 25, long.class, "localDate", false, "localDate",
                    LocalDateConverter.class, LocalDate.class);

    /**
     * The array is ordered by ordinal, so __ALL_PROPERTIES[i] has ordinal i; a new property has to
     * be added both here and as a constant.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Huangli>[] __ALL_PROPERTIES = new Property[] {
            id,
            year,
            month,
            dayOfMonth,
            suit,
            avoid,
            festival,
            lunarYear,
            lunarMonth,
            lunarDayOfMonth,
            lMonth,
            lDayOfMonth,
            gzDate,
            gzMonth,
            gzYear,
            isBigMonth,
            animal,
            solarTerm,
            cnDayOfWeek,
            type,
            term,
            desc,
            status,
            localDate
    };

    public final static Property<Huangli> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Huangli> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Huangli>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Huangli> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Huangli> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Huangli> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns 0 for an entity with no ID, matching the 0 that HuangliCursor.put sends for a null
     * ID to request a new one.
     */
    @Internal
    static final class HuangliIdGetter implements IdGetter<Huangli> {
        @Override
        public long getId(Huangli object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
