/*
 * Writes Breeder objects within a transaction. The single column, created_date, goes in one native
 * call, the returned id is set on the object and the store is attached. Only then are pending
 * changes to its Birth list applied, once the Breeder has its id.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BreederCursor extends Cursor<Breeder> {
    private final static Breeder_.BreederIdGetter ID_GETTER = Breeder_.__ID_GETTER;

    private final static int __ID_created_date = Breeder_.created_date.id;

    public BreederCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Breeder_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Breeder entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Breeder entity) {
        // Only one property id and value pair is used, and the remaining slots are 0. The returned
        // id is a fresh one when the object's id was 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_created_date, entity.getCreated_date(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.getBirth(), Birth.class);
        return __assignedId;
    }

    private void attachEntity(Breeder entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Breeder> {
        @Override
        public Cursor<Breeder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BreederCursor(tx, cursor, boxStore);
        }
    }
}
