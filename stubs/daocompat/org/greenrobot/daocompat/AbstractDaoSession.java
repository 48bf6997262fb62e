// Stand-in for org.greenrobot.daocompat (see AbstractDao.java): the DAOs of one store, by entity.
package org.greenrobot.daocompat;

import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.Map;

public class AbstractDaoSession {
    protected final BoxStore boxStore;
    private final Map<Class<?>, AbstractDao<?, ?>> daos = new HashMap<>();

    public AbstractDaoSession(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    protected <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        daos.put(entityClass, dao);
    }
}
