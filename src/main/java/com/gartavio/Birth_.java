/*
 * Describes the Birth entity to the store: its name and entity id, six properties with ordinals
 * and ids, the id property and getter, and the cursor factory. It also declares a link relation to
 * Breeder over the breederId column and the to-many task relation to Activity. BirthCursor reads
 * property ids from here, and Birth's constructor builds its relation holders from the two
 * RelationInfo fields. Static fields initialise in order, so __INSTANCE comes before everything
 * that takes it, and the properties come before __ALL_PROPERTIES and the relations.
 */
package com.gartavio;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Birth". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Birth_ implements EntityInfo<Birth> {

    public static final String __DB_NAME = "Birth";

    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "Birth";
    public static final Class<Birth> __ENTITY_CLASS = Birth.class;
    /**
     * Lets the store create a BirthCursor for each transaction.
     */
    public static final CursorFactory<Birth> __CURSOR_FACTORY = new BirthCursor.Factory();
    static final BirthIdGetter __ID_GETTER = new BirthIdGetter();
    public final static Birth_ __INSTANCE = new Birth_();

    /**
     * The first number is the ordinal, the position in __ALL_PROPERTIES. The second is the id
     * BirthCursor uses to tag each value it writes.
     */
    public final static Property<Birth> id = new Property<Birth>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Birth> birth_date = new Property<Birth>(__INSTANCE, 1, 2, int.class, "birth_date");
    public final static Property<Birth> done = new Property<Birth>(__INSTANCE, 2, 3, int.class, "done");
    public final static Property<Birth> breed = new Property<Birth>(__INSTANCE, 3, 8, int.class, "breed");
    public final static Property<Birth> created_date = new Property<Birth>(__INSTANCE, 4, 6, int.class, "created_date");
    /**
     * Birth has no breederId field. Its value is the Breeder link's target id, which
     * BirthCursor.put and BirthDao.readEntity read.
     */
    public final static Property<Birth> breederId = new Property<Birth>(__INSTANCE, 5, 4, long.class, "breederId", true);

    @SuppressWarnings("unchecked")
    public final static Property<Birth>[] __ALL_PROPERTIES = new Property[]{
            id,
            birth_date,
            done,
            breed,
            created_date,
            breederId
    };
    public final static Property<Birth> __ID_PROPERTY = id;

    /**
     * Pairs the breederId column with the Breeder entity and gives the store the getter for a
     * Birth's link holder.
     */
    public final static RelationInfo<Birth, Breeder> breeder = new RelationInfo<Birth, Breeder>(
            __INSTANCE,
            Breeder_.__INSTANCE,
            breederId,
            new ToOneGetter<Birth>() {
                @Override
                public ToOne<Breeder> getToOne(Birth entity) {
                    return entity.getBreeder();
                }
            });
    // Backlink to the "birth" to-one relation of Activity (relation id 2)
    public final static RelationInfo<Birth, Activity> task = new RelationInfo<Birth, Activity>(
            __INSTANCE,
            Activity_.__INSTANCE,
            new ToManyGetter<Birth>() {
                @Override
                public List<Activity> getToMany(Birth entity) {
                    return entity.getTask();
                }
            }
            , 2);

    @SuppressWarnings("unchecked")
    @Override
    public Property<Birth>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Birth> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Birth> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Birth> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Birth> getEntityClass() {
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

    static final class BirthIdGetter implements IdGetter<Birth> {
        @Override
        public long getId(Birth object) {
            return object.getId();
        }
    }

}
