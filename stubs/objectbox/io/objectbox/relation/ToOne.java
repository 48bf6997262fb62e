// Stand-in for ObjectBox 3.4.0 (see ../BoxStore.java): a target id, and the target loaded from the
// store that the source entity was put to or read from.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    public final RelationInfo<?, TARGET> relationInfo;
    private long targetId;
    private TARGET target;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        if (targetId == 0) {
            return null;
        }
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            BoxStore store = (BoxStore) field.get(entity);
            if (store == null) {
                throw new IllegalStateException("The entity was not put to or read from a store");
            }
            // Fetched anew on every call, unlike the real ToOne, which caches the target.
            target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
        this.target = null;
    }

    /** Only a loaded target without an id would need a put first. */
    public boolean internalRequiresPutTarget() {
        return target != null && targetId == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }
}
