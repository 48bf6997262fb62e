// Stand-in for ObjectBox 3.4.0 (see BoxStore.java). The generated cursors hand each object's values
// to the static collect calls by cursor handle; these look the cursor up and store the row.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final long cursor;
    protected final BoxStore boxStoreForEntities;
    private final Box<T> box;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.boxStoreForEntities = boxStore;
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public synchronized void close() {
        OPEN.remove(cursor);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).cursor();
    }

    /** The stand-in's ToMany records no pending changes, so there is nothing to apply. */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedToMany, Class<TARGET> targetClass) {
    }

    /** Adds a value under its property id; id 0 marks an unused slot. */
    private static Map<Integer, Object> with(Map<Integer, Object> row, int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
        return row;
    }

    protected static long collect313311(long cursor, long keyId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA, byte[] valueBA,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        Map<Integer, Object> row = new HashMap<>();
        with(row, idStr1, valueStr1);
        with(row, idStr2, valueStr2);
        with(row, idStr3, valueStr3);
        with(row, idBA, valueBA);
        with(row, idLong1, valueLong1);
        with(row, idLong2, valueLong2);
        with(row, idLong3, valueLong3);
        with(row, idInt1, valueInt1);
        with(row, idInt2, valueInt2);
        with(row, idInt3, valueInt3);
        with(row, idFloat, valueFloat);
        with(row, idDouble, valueDouble);
        // The flags argument is ignored, so each call writes one whole row on its own. ObjectBox
        // instead joins the calls of one object, from the one flagged first to the one flagged
        // complete.
        return OPEN.get(cursor).box.write(keyId, row);
    }

    protected static long collect004000(long cursor, long keyId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Map<Integer, Object> row = new HashMap<>();
        with(row, idLong1, valueLong1);
        with(row, idLong2, valueLong2);
        with(row, idLong3, valueLong3);
        with(row, idLong4, valueLong4);
        return OPEN.get(cursor).box.write(keyId, row);
    }
}
