// Stand-in for ObjectBox 3.4.0 (see BoxStore.java).
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    /** The real store keeps its files under the context's files dir; this one lives in memory. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /**
     * The model bytes go unread here.
     */
    public BoxStore build() {
        return new BoxStore(this);
    }
}
