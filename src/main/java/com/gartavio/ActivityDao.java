/*
 * Exposes Activity storage through a DAO-style API over a Box, using Activity_ for property
 * metadata and an identity scope keyed by long id. Properties lists the Activity_ columns under
 * capitalised names for building queries.
 */
package com.gartavio;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.greenrobot.daocompat.AbstractDao;
import org.greenrobot.daocompat.identityscope.IdentityScopeLong;
import org.greenrobot.daocompat.query.Query;

public class ActivityDao extends AbstractDao<Activity, Long> {
    public static final String TABLENAME = "Activity";
    private static EntityInfo BOX_PROPERTIES = new Activity_();

    public static class Properties {
        public final static Property Id = Activity_.id;
        public final static Property Day = Activity_.day;
        public final static Property Done = Activity_.done;
        public final static Property Created_date = Activity_.created_date;
        public final static Property BirthId = Activity_.birthId;
        public final static Property TaskId = Activity_.taskId;
    }

    private Query<Activity> birth_TaskQuery;
    private Query<Activity> monitor_ActivitiesQuery;


    public ActivityDao(Box<Activity> box, IdentityScopeLong<Activity> identityScope) {
        super(box, BOX_PROPERTIES, identityScope);
    }

    public ActivityDao(DaoSession daoSession, Box<Activity> box, IdentityScopeLong<Activity> identityScope) {
        super(daoSession, box, BOX_PROPERTIES, identityScope);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Activity a, Activity b) {
        b.setId(a.getId());
        b.setDay(a.getDay());
        b.setDone(a.getDone());
        b.setCreated_date(a.getCreated_date());
        b.setBirthId(a.getBirthId());
        b.setTaskId(a.getTaskId());
    }

    @Override
    public Long getKey(Activity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
