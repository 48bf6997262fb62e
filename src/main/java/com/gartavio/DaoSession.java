/*
 * Wires one DAO per entity to a shared BoxStore. The constructor fetches each entity's box, pairs
 * it with a private identity scope, and registers the DAO under its entity class so the base
 * session can find it by type. Getters hand out the same DAO instances for the session's lifetime,
 * and clear() empties all four scopes at once.
 */
package com.gartavio;

import io.objectbox.BoxStore;

import org.greenrobot.daocompat.AbstractDaoSession;
import org.greenrobot.daocompat.identityscope.IdentityScopeLong;

public class DaoSession extends AbstractDaoSession{
    private final ActivityDao activityDao;
    /**
     * Field initialisers run before the constructor body, so each scope already exists when it is
     * passed to its DAO.
     */
    private final IdentityScopeLong<Activity> activityDaoIdentityScope = new IdentityScopeLong<>();
    private final BirthDao birthDao;
    private final IdentityScopeLong<Birth> birthDaoIdentityScope = new IdentityScopeLong<>();
    private final MonitorDao monitorDao;
    private final IdentityScopeLong<Monitor> monitorDaoIdentityScope = new IdentityScopeLong<>();
    private final BreederDao breederDao;
    private final IdentityScopeLong<Breeder> breederDaoIdentityScope = new IdentityScopeLong<>();

    public DaoSession(BoxStore boxStore) {
        super(boxStore);
        activityDao = new ActivityDao(this, boxStore.boxFor(Activity.class), activityDaoIdentityScope);
        registerDao(Activity.class, activityDao);
        birthDao = new BirthDao(this, boxStore.boxFor(Birth.class), birthDaoIdentityScope);
        registerDao(Birth.class, birthDao);
        monitorDao = new MonitorDao(this, boxStore.boxFor(Monitor.class), monitorDaoIdentityScope);
        registerDao(Monitor.class, monitorDao);
        breederDao = new BreederDao(this, boxStore.boxFor(Breeder.class), breederDaoIdentityScope);
        registerDao(Breeder.class, breederDao);
    }

    /**
     * Drops every cached instance so that later loads build new objects; the DAOs and their boxes
     * stay usable.
     */
    public void clear() {
        activityDaoIdentityScope.clear();
        birthDaoIdentityScope.clear();
        monitorDaoIdentityScope.clear();
        breederDaoIdentityScope.clear();
    }

    public ActivityDao getActivityDao() {
        return activityDao;
    }
    public BirthDao getBirthDao() {
        return birthDao;
    }
    public MonitorDao getMonitorDao() {
        return monitorDao;
    }
    public BreederDao getBreederDao() {
        return breederDao;
    }
}
