/*
 * Holds the ObjectBox metadata for Label, which is stored under the database name Tag while its
 * entity name stays Label. Besides the name and id properties, it declares the moments to-many
 * relation, whose getter hands the entity's own moments list to the store. Moment's labels field
 * is declared as a backlink to this relation. LabelCursor reads the id getter and the name
 * property id from here.
 */
package com.briverex.itime.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Label". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Label_ implements EntityInfo<Label> {

    /**
     * Declared first because the Property fields and the relation below are built with it during
     * static initialization; in a later position they would get null.
     */
    public static final Label_ __INSTANCE = new Label_();

    public static final Property<Label> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

    /**
     * Unlike the other entities here, the id is a primitive long, so the id getter needs no null
     * check.
     */
    public static final Property<Label> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<Label>[] __ALL_PROPERTIES = new Property[]{
            name,
            id
    };

    public static final Property<Label> __ID_PROPERTY = id;

    public static final String __DB_NAME = "Tag";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "Label";

    @SuppressWarnings("unchecked")
    public static final Class<Label> __ENTITY_CLASS = Label.class;

    public static final CursorFactory<Label> __CURSOR_FACTORY = new LabelCursor.Factory();

    @Internal
    static final LabelIdGetter __ID_GETTER = new LabelIdGetter();

    /**
     * The final argument is the relation's model id.
     */
    public final static RelationInfo<Label, Moment> moments = new RelationInfo<Label, Moment>(__INSTANCE,
            Moment_.__INSTANCE, new ToManyGetter<Label, Moment>() {
        @Override
        public List<Moment> getToMany(Label entity) {
            return entity.moments;
        }
    }, 1);

    @Override
    public Property<Label>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Label> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Label> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Label> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "Tag";
    }

    @Override
    public Class<Label> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "Label";
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    @Internal
    static final class LabelIdGetter implements IdGetter<Label> {
        @Override
        public long getId(Label object) {
            return object.getId();
        }
    }

}
