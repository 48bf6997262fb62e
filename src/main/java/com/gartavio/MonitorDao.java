/*
 * DAO wrapper around the Monitor box, built by DaoSession with its own identity scope. Properties
 * re-exposes the Monitor_ descriptors under capitalised names for query code, and the Monitor_
 * metadata tells the base class how to handle the entity.
 */
package com.gartavio;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.greenrobot.daocompat.AbstractDao;
import org.greenrobot.daocompat.identityscope.IdentityScopeLong;

public class MonitorDao extends AbstractDao<Monitor, Long> {

    private static EntityInfo BOX_PROPERTIES = new Monitor_();
    public static final String TABLENAME = "Monitor";

    /** Properties of entity Monitor.*/
    public static class Properties {
        public final static Property Id = Monitor_.id;
        public final static Property Day = Monitor_.day;
        public final static Property TaskEn = Monitor_.taskEn;
        public final static Property TaskTh = Monitor_.taskTh;
    }


    public MonitorDao(Box<Monitor> box, IdentityScopeLong<Monitor> identityScope) {
        super(box, BOX_PROPERTIES, identityScope);
    }

    public MonitorDao(DaoSession session, Box<Monitor> innerBox, IdentityScopeLong<Monitor> identityScope) {
        super(session, innerBox, BOX_PROPERTIES, identityScope);
    }

    protected final boolean isEntityUpdateable(){
        return true;
    }

    @Override
    public void readEntity(Monitor source, Monitor dest){
        dest.setId(source.getId());
        dest.setDay(source.getDay());
        dest.setTaskEn(source.getTaskEn());
        dest.setTaskTh(source.getTaskTh());
    }

    @Override
    public Long getKey(Monitor monitor) {
        return monitor != null ? monitor.getId() : null;
    }
}
