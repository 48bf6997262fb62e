// Stand-in for ObjectBox 3.4.0 (see ../BoxStore.java): the app never reads or changes its to-many
// lists, so this one is a plain list that is neither loaded from nor written to the store.
package io.objectbox.relation;

import java.util.ArrayList;

public class ToMany<TARGET> extends ArrayList<TARGET> {
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
    }
}
