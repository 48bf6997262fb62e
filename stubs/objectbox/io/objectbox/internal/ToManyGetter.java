// Stand-in for ObjectBox 3.4.0 (see stubs/objectbox/io/objectbox/BoxStore.java).
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE> extends Serializable {
    <TARGET> List<TARGET> getToMany(SOURCE object);
}
