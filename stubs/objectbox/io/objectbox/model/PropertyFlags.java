// Stand-in for ObjectBox 3.4.0 (see stubs/objectbox/io/objectbox/BoxStore.java): the property flags
// the model uses.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 4;
    public static final int INDEXED = 8;
    public static final int ID_SELF_ASSIGNABLE = 128;
    public static final int INDEX_PARTIAL_SKIP_ZERO = 512;
    public static final int VIRTUAL = 1024;
}
