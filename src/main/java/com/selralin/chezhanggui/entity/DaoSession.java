/*
 * greenDAO session that owns a single EnvironmentVoDao, built from a config map entry and
 * registered so the base session can route EnvironmentVo operations to it.
 */
package com.selralin.chezhanggui.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig environmentVoDaoConfig;

    private final EnvironmentVoDao environmentVoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Uses a clone of the map's config so that the identity scope set up next belongs to this
        // session; if the map has no EnvironmentVoDao key, get returns null and this line throws a
        // NullPointerException.
        environmentVoDaoConfig = daoConfigMap.get(EnvironmentVoDao.class).clone();
        environmentVoDaoConfig.initIdentityScope(type);

        environmentVoDao = new EnvironmentVoDao(environmentVoDaoConfig, this);

        registerDao(EnvironmentVo.class, environmentVoDao);
    }
    
    /**
     * Empties the cached EnvironmentVo identity scope, while the DAO and its config stay in place.
     */
    public void clear() {
        environmentVoDaoConfig.clearIdentityScope();
    }

    public EnvironmentVoDao getEnvironmentVoDao() {
        return environmentVoDao;
    }

}
