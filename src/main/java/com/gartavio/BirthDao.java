/*
 * Exposes Birth storage through a DAO-style API over a Box, using Birth_ for property metadata and
 * an identity scope keyed by long id. Properties names the Birth_ columns for queries.
 */
package com.gartavio;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.greenrobot.daocompat.AbstractDao;
import org.greenrobot.daocompat.identityscope.IdentityScopeLong;
import org.greenrobot.daocompat.query.Query;

public class BirthDao extends AbstractDao<Birth, Long> {
    public static final String TABLENAME = "Birth";
    private static EntityInfo BOX_PROPERTIES = new Birth_();

    public static class Properties {
        public final static Property Id = Birth_.id;
        public final static Property Birth_date = Birth_.birth_date;
        public final static Property Done = Birth_.done;
        public final static Property Breed = Birth_.breed;
        public final static Property Created_date = Birth_.created_date;
        public final static Property BreederId = Birth_.breederId;
    }

    private Query<Birth> breeder_BirthQuery;


    public BirthDao(Box<Birth> box, IdentityScopeLong<Birth> identityScope) {
        super(box, BOX_PROPERTIES, identityScope);
    }

    public BirthDao(DaoSession daoSession, Box<Birth> box, IdentityScopeLong<Birth> identityScope) {
        super(daoSession, box, BOX_PROPERTIES, identityScope);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Birth a, Birth b) {
        b.setId(a.getId());
        b.setBirth_date(a.getBirth_date());
        b.setDone(a.getDone());
        b.setBreed(a.getBreed());
        b.setCreated_date(a.getCreated_date());
        b.setBreederId(a.getBreederId());
    }

    @Override
    public Long getKey(Birth entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
