// Stand-in for ObjectBox 3.4.0 (see BoxStore.java). The in-memory store takes its schema from the
// entity infos, so the model is only written out as text, one line per call.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private ModelBuilder line(String text) {
        model.append(text).append('\n');
        return this;
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId " + id + ":" + uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId " + id + ":" + uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId " + id + ":" + uid);
    }

    /**
     * The bytes are UTF-8 text, not the FlatBuffers model that ObjectBox builds. This stub's
     * BoxStore never reads them.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line(" id " + id + ":" + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line(" lastPropertyId " + id + ":" + uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line(" flags " + flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line(" property " + name + " type " + type);
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            line(" property " + name + " -> " + targetEntityName + "." + virtualTarget + " type " + type);
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            line(" relation " + name + " " + relationId + ":" + relationUid + " -> " + targetEntityId + ":"
                    + targetEntityUid);
            return this;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("  id " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            line("  indexId " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("  flags " + flags);
            return this;
        }
    }
}
