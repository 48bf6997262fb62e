/*
 * Static metadata that describes Breeder to ObjectBox: property descriptors, the id getter, the
 * cursor factory and the to-many birth relation, each exposed both as static fields for queries
 * and through the EntityInfo getters the store calls. The numeric ids here must match the ones
 * MyObjectBox writes into the model.
 */
package com.gartavio;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Breeder". Can be used for QueryBuilder and for referencing column names.
 */
public final class Breeder_ implements EntityInfo<Breeder> {

    public final static String __DB_NAME = "Breeder";

    public final static int __ENTITY_ID = 1;

    public final static String __ENTITY_NAME = "Breeder";

    public final static Class<Breeder> __ENTITY_CLASS = Breeder.class;

    public final static CursorFactory<Breeder> __CURSOR_FACTORY = new BreederCursor.Factory();

    static final BreederIdGetter __ID_GETTER = new BreederIdGetter();

    /**
     * Must be declared before the properties and the relation below, since static fields
     * initialise in textual order and those constructors take __INSTANCE; moved lower, they would
     * receive null.
     */
    public final static Breeder_ __INSTANCE = new Breeder_();

    public static final Property<Breeder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The third argument is the model property id: 1 for id, 3 for created_date, as in
     * buildEntityBreeder.
     */
    public static final Property<Breeder> created_date = new Property<>(__INSTANCE, 1, 3, int.class, "created_date");

    public static final Property<Breeder>[] __ALL_PROPERTIES = new Property[]{
            id,
            created_date
    };

    public static final Property<Breeder> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public static final RelationInfo<Breeder, Birth> birth =
            new RelationInfo<Breeder, Birth>(__INSTANCE, Birth_.__INSTANCE, new ToManyGetter<Breeder>(){
                @Override
                public List<Birth> getToMany(Breeder breeder){ return breeder.getBirth(); }
            }, 6);

    @SuppressWarnings("unchecked")
    @Override
    public Property<Breeder>[] getAllProperties(){
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Breeder> getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Breeder> getIdGetter(){
        return __ID_GETTER;
    }

    @Override
    public Property<Breeder> getIdProperty(){
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName(){
        return __DB_NAME;
    }

    @Override
    public Class<Breeder> getEntityClass(){
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId(){
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName(){
        return __ENTITY_NAME;
    }


    static final class BreederIdGetter implements IdGetter<Breeder> {
        @Override
        public long getId(Breeder object){
            return object.getId();
        }
    }
}
