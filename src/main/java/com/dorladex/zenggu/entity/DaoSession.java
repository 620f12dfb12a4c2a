package com.dorladex.zenggu.entity;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.d.a_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final a_2 cacheDataBaseAnimalEntityDaoConfig;

    private final CacheDataBaseAnimalEntityDao cacheDataBaseAnimalEntityDao;

    public DaoSession(org.greenrobot.greendao.c.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each session takes its config from the map and applies its own identity scope type
        // before the DAO is built from it.
        cacheDataBaseAnimalEntityDaoConfig = daoConfigMap.get(CacheDataBaseAnimalEntityDao.class).a();
        cacheDataBaseAnimalEntityDaoConfig.a(type);

        cacheDataBaseAnimalEntityDao = new CacheDataBaseAnimalEntityDao(cacheDataBaseAnimalEntityDaoConfig, this);

        // Registered under the entity class, so lookups by CacheDataBaseAnimalEntity reach this
        // DAO.
        registerDao(CacheDataBaseAnimalEntity.class, cacheDataBaseAnimalEntityDao);
    }
    
    public void clear() {
        // Acts only on this session's DAO config.
        cacheDataBaseAnimalEntityDaoConfig.c();
    }

    public CacheDataBaseAnimalEntityDao getCacheDataBaseAnimalEntityDao() {
        return cacheDataBaseAnimalEntityDao;
    }

}
