// Stand-in for ObjectBox 3.4.0 (see ../BoxStore.java): runs the built conditions over the box's rows.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        // The query keeps the builder itself, so conditions or an order added to it after build()
        // still change what this query finds. ObjectBox fixes the query at build() and closes the
        // builder.
        this.builder = builder;
    }

    /** The matching rows, ordered by the order property, else by id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Map.Entry<Long, Map<Integer, Object>>> matches() {
        List<Map.Entry<Long, Map<Integer, Object>>> found = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : builder.box.rows()) {
            boolean match = true;
            for (int i = 0; i < builder.properties.size(); i++) {
                Object value = Box.value(builder.properties.get(i), row.getKey(), row.getValue());
                match &= value instanceof Number && ((Number) value).longValue() == builder.values.get(i);
            }
            if (match) {
                found.add(row);
            }
        }
        Property<T> order = builder.order;
        if (order != null) {
            found.sort(Comparator.comparing(
                    row -> (Comparable) Box.value(order, row.getKey(), row.getValue()),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return found;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : matches()) {
            result.add(builder.box.read(row.getKey(), row.getValue()));
        }
        return result;
    }

    public long[] findIds() {
        return matches().stream().mapToLong(Map.Entry::getKey).toArray();
    }

    public long remove() {
        long count = 0;
        for (T entity : find()) {
            count += builder.box.remove(entity) ? 1 : 0;
        }
        return count;
    }
}
