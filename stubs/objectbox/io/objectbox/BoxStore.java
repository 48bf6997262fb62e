// Stand-in for ObjectBox 3.4.0 (io.objectbox). Its JNI library is served for Linux x86_64 only, so
// on arm64 the build compiles against this folder instead: an in-memory store holding the members
// that the app and its tests call, with 3.4.0's signatures. Rows are kept per entity by id, as
// property id -> value, written by the entity cursors' collect calls and read back into fresh
// entity objects by Box.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    /** Removes every object of every entity; the id sequences go on. */
    public synchronized void removeAllObjects() {
        for (Box<?> box : boxes.values()) {
            box.rows.clear();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        // Only sets the flag; boxes still work here, unlike a real closed store.
        closed = true;
    }
}
