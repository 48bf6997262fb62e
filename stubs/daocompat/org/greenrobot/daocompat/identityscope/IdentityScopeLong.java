// Stand-in for org.greenrobot.daocompat (see ../AbstractDao.java): entity instances cached by key.
package org.greenrobot.daocompat.identityscope;

import java.util.HashMap;
import java.util.Map;

public class IdentityScopeLong<T> {
    private final Map<Long, T> entities = new HashMap<>();

    public synchronized T get(long key) {
        return entities.get(key);
    }

    public synchronized void put(long key, T entity) {
        entities.put(key, entity);
    }

    public synchronized void clear() {
        entities.clear();
    }
}
