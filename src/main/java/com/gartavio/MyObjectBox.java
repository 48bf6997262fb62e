/*
 * Builds the ObjectBox store configuration for the four entities. getModel() describes every
 * entity, property, index and relation in a byte model, and builder() feeds that model to a
 * BoxStoreBuilder and registers the matching EntityInfo instances. Each small id and its long
 * partner must agree with the metadata classes such as Monitor_ and Breeder_, and with the last-id
 * markers at the top of getModel(); on a mismatch, the model and the entity code describe
 * different layouts. Callers receive an unbuilt builder and can configure it further before
 * building the store.
 */
package com.gartavio;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        // Each entity(...) call passes the static metadata instance for one class named in the
        // model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Activity_.__INSTANCE);
        builder.entity(Birth_.__INSTANCE);
        builder.entity(Monitor_.__INSTANCE);
        builder.entity(Breeder_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These markers repeat the highest ids in use: entity 4 is Birth, index 8 is the index on
        // Activity's birthId, and relation 6 is Breeder's birth, each with the same long partner
        // as at its declaration.
        modelBuilder.lastEntityId(4,673788692882195981L);
        modelBuilder.lastIndexId(8,6435852161641603763L);
        modelBuilder.lastRelationId(6,4710583448160547039L);

        buildEntityActivity(modelBuilder);
        buildEntityBirth(modelBuilder);
        buildEntityMonitor(modelBuilder);
        buildEntityBreeder(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Activity");
        // lastPropertyId 11 repeats the pair of the day property, the highest property id in
        // Activity.
        entityBuilder.id(3,3539773311811727682L).lastPropertyId(11,3410327507905417351L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1,330203192847281092L).flags(PropertyFlags.ID);
        entityBuilder.property("day", PropertyType.Int).id(11,3410327507905417351L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("done", PropertyType.Int).id(3,5378049185253331322L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("created_date", PropertyType.Int).id(4,5995411728686069353L).flags(PropertyFlags.NOT_NULL);
        // Relation properties carry a partial index that skips zero, so an Activity with no Birth
        // or Monitor target set, whose stored target id is 0, is left out of the index.
        entityBuilder.property("birthId", "Birth", "birth", PropertyType.Relation).id(10,9067184327609083452L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(8,6435852161641603763L);
        entityBuilder.property("taskId", "Monitor", "task", PropertyType.Relation).id(7,8884965819480585950L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(3,8172937640714200764L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBirth(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Birth");
        entityBuilder.id(4,673788692882195981L).lastPropertyId(8,8218844706374127112L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1,5122566223248234605L).flags(PropertyFlags.ID);
        entityBuilder.property("birth_date", PropertyType.Int).id(2,4845625689084728473L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("done", PropertyType.Int).id(3,4766971006969517786L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("breed", PropertyType.Int).id(8,8218844706374127112L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("created_date", PropertyType.Int).id(6,2268876593927389676L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("breederId", "Breeder", "breeder", PropertyType.Relation).id(4,8602023141414008647L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(6,2036165059564170108L);
        // Standalone to-many relation 2 from Birth to entity 3, whose id pair repeats Activity's
        // own.
        entityBuilder.relation("task", 2,8140949677987041222L,3,3539773311811727682L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMonitor(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Monitor");
        entityBuilder.id(2,1073409935411625297L).lastPropertyId(5,111822146412095999L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Monitor and Breeder ids are also ID_SELF_ASSIGNABLE, unlike Activity and Birth; the extra
        // flag must stay in step with the entity classes.
        entityBuilder.property("id", PropertyType.Long).id(1,4760889678649650929L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("day", PropertyType.Int).id(2,1580421196636928590L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("taskEn", PropertyType.String).id(3,6010293991137493920L);
        entityBuilder.property("taskTh", PropertyType.String).id(4,2153293763554599354L);
        // Relation 5 also points at Activity and matches the 5 that Monitor_.activities carries.
        entityBuilder.relation("activities", 5,3378606004858466344L,3,3539773311811727682L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBreeder(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Breeder");
        entityBuilder.id(1,1994800843758170076L).lastPropertyId(4,6629536440469902735L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1,2280304883459869563L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // Id 3 here matches the third constructor argument of Breeder_.created_date.
        entityBuilder.property("created_date", PropertyType.Int).id(3,637175546480856041L).flags(PropertyFlags.NOT_NULL);
        // Relation 6 targets entity 4, Birth, and is the relation that lastRelationId names.
        entityBuilder.relation("birth", 6,4710583448160547039L,4,673788692882195981L);
        entityBuilder.entityDone();
    }

}
