// Stand-in for ObjectBox 3.4.0 (see BoxStore.java): the rows of one entity, by id.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    final BoxStore store;
    final EntityInfo<T> info;
    final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(null, Cursor.newHandle(), store);
    }

    /** Stores a row; id 0 takes the next id of the sequence, any other id is kept. */
    long write(long id, Map<Integer, Object> row) {
        synchronized (store) {
            // Id 0 takes the next number after the highest id stored so far, and any other id is
            // stored as given and moves the sequence up to it. ObjectBox rejects an id above its
            // sequence unless the id property is self-assignable, but this stub never does.
            id = id == 0 ? lastId + 1 : id;
            lastId = Math.max(lastId, id);
            rows.put(id, row);
            return id;
        }
    }

    public long put(T entity) {
        synchronized (store) {
            try (Cursor<T> cursor = cursor()) {
                return cursor.put(entity);
            }
        }
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = rows.get(id);
            return row == null ? null : read(id, row);
        }
    }

    public boolean remove(T entity) {
        synchronized (store) {
            return rows.remove(info.getIdGetter().getId(entity)) != null;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored value of a property in a row; the id property reads the row's id. */
    public static Object value(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? (Object) id : row.get(property.id);
    }

    /** A fresh entity from a row: fields by property name, ToOne target ids by their relation. */
    public T read(long id, Map<Integer, Object> row) {
        try {
            Class<T> entityClass = info.getEntityClass();
            T entity = entityClass.getDeclaredConstructor().newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = value(property, id, row);
                if (property.isVirtual || value == null) {
                    continue;
                }
                Field field = entityClass.getDeclaredField(property.name);
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(entity, ((Number) value).intValue());
                } else if (field.getType() == long.class) {
                    field.setLong(entity, ((Number) value).longValue());
                } else {
                    field.set(entity, value);
                }
            }
            for (Field field : entityClass.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == ToOne.class) {
                    ToOne<?> toOne = (ToOne<?>) field.get(entity);
                    Object targetId = row.get(toOne.relationInfo.targetIdProperty.id);
                    toOne.setTargetId(targetId == null ? 0 : ((Number) targetId).longValue());
                } else if (field.getType() == BoxStore.class) {
                    field.set(entity, store);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + info.getEntityName() + " " + id, e);
        }
    }

    /** Every row with its id, in id order. */
    public List<Map.Entry<Long, Map<Integer, Object>>> rows() {
        synchronized (store) {
            return new ArrayList<>(rows.entrySet());
        }
    }
}
