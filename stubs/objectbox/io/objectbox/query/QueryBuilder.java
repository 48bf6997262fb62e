// Stand-in for ObjectBox 3.4.0 (see ../BoxStore.java).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    final Box<T> box;
    final List<Property<T>> properties = new ArrayList<>();
    final List<Long> values = new ArrayList<>();
    Property<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        properties.add(property);
        values.add(value);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        // A later call replaces the earlier order. ObjectBox adds each call as a further sort key.
        order = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
