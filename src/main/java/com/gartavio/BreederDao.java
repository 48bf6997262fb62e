/*
 * Adapts the Breeder box to a DAO-style API: the static Breeder_ metadata describes the entity to
 * the base class, and each constructor pairs a box with an identity scope of Breeder objects keyed
 * by long id, the second one being the form DaoSession uses.
 */
package com.gartavio;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.greenrobot.daocompat.AbstractDao;
import org.greenrobot.daocompat.identityscope.IdentityScopeLong;

public class BreederDao extends AbstractDao<Breeder, Long> {

    private static EntityInfo BOX_PROPERTIES = new Breeder_();
    public static final String TABLENAME = "Breeder";

    /** Properties of entity Breeder.*/
    public static class Properties {
        public final static Property Id = Breeder_.id;
        public final static Property Created_date = Breeder_.created_date;
    }


    public BreederDao(Box<Breeder> box, IdentityScopeLong<Breeder> identityScope) {
        super(box, BOX_PROPERTIES, identityScope);
    }

    public BreederDao(DaoSession session, Box<Breeder> innerBox, IdentityScopeLong<Breeder> identityScope) {
        super(session, innerBox, BOX_PROPERTIES, identityScope);
    }

    protected final boolean isEntityUpdateable(){
        return true;
    }

    @Override
    public void readEntity(Breeder source, Breeder dest){
        // Copies only the id and the created_date; the birth list of dest is left as it was.
        dest.setId(source.getId());
        dest.setCreated_date(source.getCreated_date());
    }
    @Override
    public Long getKey(Breeder breeder) {
        // A null breeder yields a null key rather than a dereference.
        return breeder != null ? breeder.getId() : null;
    }
}
