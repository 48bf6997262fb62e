// Stand-in for org.greenrobot.daocompat (see ../AbstractDao.java): the DAOs only declare fields of
// this type.
package org.greenrobot.daocompat.query;

public class Query<T> {
}
