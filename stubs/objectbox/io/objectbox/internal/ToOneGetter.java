// Stand-in for ObjectBox 3.4.0 (see stubs/objectbox/io/objectbox/BoxStore.java).
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

import java.io.Serializable;

public interface ToOneGetter<SOURCE> extends Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
