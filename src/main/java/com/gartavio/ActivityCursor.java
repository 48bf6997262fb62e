/*
 * Writes Activity objects into the store within a transaction. put first stores any unsaved Birth
 * or Monitor target so that target has an id. It then writes all columns in one native call,
 * stores the returned id on the object and attaches the store to it. The column ids are read once
 * from Activity_ when the class loads.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ActivityCursor extends Cursor<Activity> {
    private final static Activity_.ActivityIdGetter ID_GETTER = Activity_.__ID_GETTER;

    private final static int __ID_day = Activity_.day.id;
    private final static int __ID_done = Activity_.done.id;
    private final static int __ID_created_date = Activity_.created_date.id;
    private final static int __ID_birthId = Activity_.birthId.id;
    private final static int __ID_taskId = Activity_.taskId.id;

    public ActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Activity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Activity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Activity entity) {
        {
            // A target set as an object but never stored has to be written first; otherwise the
            // link's target id would still be 0 when birthId is written below.
            ToOne<Birth> birth = entity.getBirth();
            if (birth != null && birth.internalRequiresPutTarget()) {
                Cursor<Birth> targetCursor = getRelationTargetCursor(Birth.class);
                try {
                    birth.internalPutTarget(targetCursor);
                } finally {
                    // The target cursor is closed even if storing the target fails.
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Monitor> task = entity.getTask();
            if (task != null && task.internalRequiresPutTarget()) {
                Cursor<Monitor> targetCursor = getRelationTargetCursor(Monitor.class);
                try {
                    task.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // Each column is passed as a property id and value pair, and slots this entity does not
        // use are filled with 0 or null. The call returns the id the store used, which is a fresh
        // one when the object's id was 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_birthId, entity.getBirth().getTargetId(), __ID_taskId, entity.getTask().getTargetId(), __ID_day, entity.getDay(), __ID_done, entity.getDone(), __ID_created_date, entity.getCreated_date(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Activity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Activity> {
        @Override
        public Cursor<Activity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ActivityCursor(tx, cursor, boxStore);
        }
    }
}
