/*
 * Holds one DAO instance per entity for a single session. The constructor clones each registered
 * DaoConfig so that this session's entity cache is separate from other sessions made by the same
 * DaoMaster. It then builds the DAOs on those clones and registers them by entity class, so
 * AbstractDaoSession's generic operations reach the right DAO.
 */
package com.dorladex.zenggu.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataBaseAnimalEntityDaoConfig;
    private final DaoConfig newsConfigEntityDaoConfig;

    private final CacheDataBaseAnimalEntityDao cacheDataBaseAnimalEntityDao;
    private final NewsConfigEntityDao newsConfigEntityDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache setup off the master's shared config.
        cacheDataBaseAnimalEntityDaoConfig = daoConfigMap.get(CacheDataBaseAnimalEntityDao.class).clone();
        cacheDataBaseAnimalEntityDaoConfig.initIdentityScope(type);
        newsConfigEntityDaoConfig = daoConfigMap.get(NewsConfigEntityDao.class).clone();
        newsConfigEntityDaoConfig.initIdentityScope(type);

        cacheDataBaseAnimalEntityDao = new CacheDataBaseAnimalEntityDao(cacheDataBaseAnimalEntityDaoConfig, this);
        newsConfigEntityDao = new NewsConfigEntityDao(newsConfigEntityDaoConfig, this);

        registerDao(CacheDataBaseAnimalEntity.class, cacheDataBaseAnimalEntityDao);
        registerDao(NewsConfigEntity.class, newsConfigEntityDao);
    }
    
    /**
     * Drops the cached entity instances, so later loads build fresh objects from the database
     * rows.
     */
    public void clear() {
        // Acts only on this session's DAO configs.
        cacheDataBaseAnimalEntityDaoConfig.clearIdentityScope();
        newsConfigEntityDaoConfig.clearIdentityScope();
    }

    public CacheDataBaseAnimalEntityDao getCacheDataBaseAnimalEntityDao() {
        return cacheDataBaseAnimalEntityDao;
    }

    public NewsConfigEntityDao getNewsConfigEntityDao() {
        return newsConfigEntityDao;
    }

}
