/*
 * Writes Birth objects within a transaction in three steps. An unsaved Breeder target is stored
 * first so its id is known. The columns are then written in one native call, and the returned id
 * is stored on the object. Last, pending changes to the Activity list are applied. Column ids are
 * taken from Birth_ once, when the class loads.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class BirthCursor extends Cursor<Birth> {
    private final static Birth_.BirthIdGetter ID_GETTER = Birth_.__ID_GETTER;

    private final static int __ID_birth_date = Birth_.birth_date.id;
    private final static int __ID_done = Birth_.done.id;
    private final static int __ID_breed = Birth_.breed.id;
    private final static int __ID_created_date = Birth_.created_date.id;
    private final static int __ID_breederId = Birth_.breederId.id;

    public BirthCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Birth_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Birth entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Birth entity) {
        {
            ToOne<Breeder> breeder = entity.getBreeder();
            // Without this step, a Breeder set as an unsaved object would still have target id 0
            // when breederId is written below.
            if (breeder != null && breeder.internalRequiresPutTarget()) {
                Cursor<Breeder> targetCursor = getRelationTargetCursor(Breeder.class);
                try {
                    breeder.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // Slots unused by this entity are 0 or null. The returned id is fresh when the Birth's id
        // was 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_breederId, entity.getBreeder().getTargetId(), __ID_birth_date, entity.getBirth_date(), __ID_done, entity.getDone(), __ID_breed, entity.getBreed(), __ID_created_date, entity.getCreated_date(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        // This runs only after setId, so the list changes are applied against this Birth's
        // assigned id.
        checkApplyToManyToDb(entity.getTask(), Activity.class);
        return __assignedId;
    }

    private void attachEntity(Birth entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Birth> {
        @Override
        public Cursor<Birth> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BirthCursor(tx, cursor, boxStore);
        }
    }
}
