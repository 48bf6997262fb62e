/*
 * Static ObjectBox metadata for Monitor: four property descriptors, the activities to-many
 * relation, the id getter and the cursor factory. These are exposed as static fields for query
 * code and MonitorCursor, and through the EntityInfo getters the store calls. MyObjectBox
 * registers __INSTANCE, and its model must declare the same entity, property and relation ids.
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
 * Properties for entity "Monitor". Can be used for QueryBuilder and for referencing column names.
 */
public final class Monitor_ implements EntityInfo<Monitor> {

    public final static String __DB_NAME = "Monitor";

    /**
     * Matches the entity id 2 given to Monitor in buildEntityMonitor.
     */
    public final static int __ENTITY_ID = 2;

    public final static String __ENTITY_NAME = "Monitor";

    public final static Class<Monitor> __ENTITY_CLASS = Monitor.class;

    public final static CursorFactory<Monitor> __CURSOR_FACTORY = new MonitorCursor.Factory();

    static final MonitorIdGetter __ID_GETTER = new MonitorIdGetter();

    /**
     * Declared before the properties and the relation because static initialisers run top to
     * bottom and those constructors read __INSTANCE; placed below them, it would still be null.
     */
    public final static Monitor_ __INSTANCE = new Monitor_();

    /**
     * The arguments are instance, ordinal, property id, type and name; the ids 1 to 4 match the
     * model, and MonitorCursor reads them through .id.
     */
    public static final Property<Monitor> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Monitor> day = new Property<>(__INSTANCE, 1, 2, int.class, "day");
    public static final Property<Monitor> taskEn = new Property<>(__INSTANCE, 2, 3, String.class, "taskEn");
    public static final Property<Monitor> taskTh = new Property<>(__INSTANCE, 3, 4, String.class, "taskTh");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    public static final Property<Monitor>[] __ALL_PROPERTIES = new Property[]{
            id,
            day,
            taskEn,
            taskTh
    };

    public static final Property<Monitor> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public static final RelationInfo<Monitor, Activity> activities =
            new RelationInfo<Monitor, Activity>(__INSTANCE, Activity_.__INSTANCE, new ToManyGetter<Monitor>(){
                @Override
                public List<Activity> getToMany(Monitor monitor){ return monitor.getActivities(); }
            }, 5);

    @SuppressWarnings("unchecked")
    @Override
    public Property<Monitor>[] getAllProperties(){
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Monitor> getCursorFactory(){
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Monitor> getIdGetter(){
        return __ID_GETTER;
    }

    @Override
    public Property<Monitor> getIdProperty(){
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName(){
        return __DB_NAME;
    }

    @Override
    public Class<Monitor> getEntityClass(){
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


    static final class MonitorIdGetter implements IdGetter<Monitor> {
        @Override
        public long getId(Monitor object){
            return object.getId();
        }
    }
}
