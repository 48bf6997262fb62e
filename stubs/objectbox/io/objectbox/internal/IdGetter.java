// Stand-in for ObjectBox 3.4.0 (see stubs/objectbox/io/objectbox/BoxStore.java).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
