/*
 * Describes the Activity entity to the store: its name and entity id, six properties with their
 * ordinals and ids, the id property and getter, the cursor factory, and the link relations to
 * Birth and Monitor. Cursors and query code read these static fields, and the EntityInfo methods
 * only return them. Static fields are initialised top to bottom. __INSTANCE must therefore come
 * before every Property and RelationInfo that takes it, and the properties must come before
 * __ALL_PROPERTIES and the relations.
 */
package com.gartavio;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Activity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Activity_ implements EntityInfo<Activity> {

    public static final String __DB_NAME = "Activity";

    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Activity";
    public static final Class<Activity> __ENTITY_CLASS = Activity.class;
    /**
     * Lets the store create an ActivityCursor for each transaction.
     */
    public static final CursorFactory<Activity> __CURSOR_FACTORY = new ActivityCursor.Factory();
    static final ActivityIdGetter __ID_GETTER = new ActivityIdGetter();
    public final static Activity_ __INSTANCE = new Activity_();

    /**
     * The first number is the ordinal, which matches the position in __ALL_PROPERTIES. The second
     * is the id that ActivityCursor reads into its __ID_ fields to tag each value it writes. The
     * extra flag and name mark this as the id column.
     */
    public final static Property<Activity> id = new Property<Activity>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Activity> day = new Property<Activity>(__INSTANCE, 1, 11, int.class, "day");
    public final static Property<Activity> done = new Property<Activity>(__INSTANCE, 2, 3, int.class, "done");
    public final static Property<Activity> created_date = new Property<Activity>(__INSTANCE, 3, 4, int.class, "created_date");
    /**
     * Activity has no birthId or taskId field. Their values come from the link holders' target
     * ids, which ActivityCursor.put and the getters read.
     */
    public final static Property<Activity> birthId = new Property<Activity>(__INSTANCE, 4, 10, long.class, "birthId", true);
    public final static Property<Activity> taskId = new Property<Activity>(__INSTANCE, 5, 7, long.class, "taskId", true);

    @SuppressWarnings("unchecked")
    public final static Property<Activity>[] __ALL_PROPERTIES = new Property[]{
            id,
            day,
            done,
            created_date,
            birthId,
            taskId
    };
    public final static Property<Activity> __ID_PROPERTY = id;

    /**
     * Ties the birthId column to the Birth entity and gives the store the getter that reaches an
     * Activity's link holder. The task relation below does the same for taskId and Monitor.
     */
    public final static RelationInfo<Activity, Birth> birth = new RelationInfo<Activity, Birth>(
            __INSTANCE,
            Birth_.__INSTANCE,
            birthId,
            new ToOneGetter<Activity>() {
                @Override
                public ToOne<Birth> getToOne(Activity entity) {
                    return entity.getBirth();
                }
            });
    public final static RelationInfo<Activity, Monitor> task = new RelationInfo<Activity, Monitor>(
            __INSTANCE,
            Monitor_.__INSTANCE,
            taskId,
            new ToOneGetter<Activity>() {
                @Override
                public ToOne<Monitor> getToOne(Activity entity) {
                    return entity.getTask();
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Activity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Activity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Activity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Activity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Activity> getEntityClass() {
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

    static final class ActivityIdGetter implements IdGetter<Activity> {
        @Override
        public long getId(Activity object) {
            return object.getId();
        }
    }

}
