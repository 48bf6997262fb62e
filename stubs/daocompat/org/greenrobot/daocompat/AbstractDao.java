// Stand-in for org.greenrobot.daocompat, which no registry serves: the greenDAO-style DAO over an
// ObjectBox box, with only the members that the app's DAOs call or override.
package org.greenrobot.daocompat;

import io.objectbox.Box;
import io.objectbox.EntityInfo;

import org.greenrobot.daocompat.identityscope.IdentityScopeLong;

public abstract class AbstractDao<T, K> {
    protected final AbstractDaoSession session;
    protected final Box<T> box;
    protected final EntityInfo<T> entityInfo;
    protected final IdentityScopeLong<T> identityScope;

    public AbstractDao(Box<T> box, EntityInfo<T> entityInfo, IdentityScopeLong<T> identityScope) {
        this(null, box, entityInfo, identityScope);
    }

    public AbstractDao(AbstractDaoSession session, Box<T> box, EntityInfo<T> entityInfo,
                       IdentityScopeLong<T> identityScope) {
        this.session = session;
        this.box = box;
        this.entityInfo = entityInfo;
        this.identityScope = identityScope;
    }

    protected abstract boolean isEntityUpdateable();

    /** Copies the stored fields of one entity into another. */
    public abstract void readEntity(T from, T to);

    public abstract K getKey(T entity);
}
