// Stand-in for ObjectBox 3.4.0 (see stubs/objectbox/io/objectbox/BoxStore.java): the entity flag the
// model uses.
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
