package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Automatically implements Cursor for given entity class.
 */
public final class MonitorCursor extends Cursor<Monitor> {
    // ID and property IDs
    private static final Monitor_.MonitorIdGetter ID_GETTER = Monitor_.__ID_GETTER;
    /**
     * Property ids are read once from Monitor_ so put() does not look them up each call.
     */
    private static final int __ID_day = Monitor_.day.id;
    private static final int __ID_taskEn = Monitor_.taskEn.id;
    private static final int __ID_taskTh = Monitor_.taskTh.id;

    public MonitorCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Monitor_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Monitor entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Monitor entity) {
        String taskEn = entity.getTaskEn();
        // A property id of 0 tells the native collect call to skip that slot, so null strings are
        // not written.
        int __id2 = taskEn != null ? __ID_taskEn : 0;
        String taskTh = entity.getTaskTh();
        int __id3 = taskTh != null ? __ID_taskTh : 0;

        // The 313311 collect takes three strings, one byte array, three longs, three ints, a float
        // and a double; the flags mark the first and last call of a put, and unused slots get id 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, taskEn, __id3, taskTh, 0, null, 0, null,
                __ID_day, entity.getDay(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The store gives a new id when the entity had 0; writing it back makes later puts update
        // the same object.
        entity.setId(id);

        // Must follow setId so the to-many below can resolve against the store.
        attachEntity(entity);
        // Writes pending changes of the activities list in the same transaction.
        checkApplyToManyToDb(entity.getActivities(), Activity.class);
        return id;
    }

    private void attachEntity(Monitor entity) {
        entity.__boxStore = boxStoreForEntities;

    }

    static final class Factory implements CursorFactory<Monitor> {
        public Cursor<Monitor> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MonitorCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
