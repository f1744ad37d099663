/*
 * Builds the region database's two DAOs from a shared config map and registers each under its
 * entity class, so the session's generic calls on a RegionDef or RegionLink reach the matching
 * DAO.
 */
package com.meituan.movie.model.dao.region;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session over the region database: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final RegionDefDao regionDefDao;
    private final RegionLinkDao regionLinkDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned before initIdentityScope, so the identity scope set here belongs to
        // this session and the map's entry is left unchanged; the map must hold both DAO classes,
        // or get returns null and clone throws.
        DaoConfig regionDefDaoConfig = daoConfigMap.get(RegionDefDao.class).clone();
        regionDefDaoConfig.initIdentityScope(type);
        DaoConfig regionLinkDaoConfig = daoConfigMap.get(RegionLinkDao.class).clone();
        regionLinkDaoConfig.initIdentityScope(type);
        this.regionDefDao = new RegionDefDao(regionDefDaoConfig, this);
        this.regionLinkDao = new RegionLinkDao(regionLinkDaoConfig, this);
        // Registration must come after construction, since registerDao stores the DAO instances
        // just built.
        registerDao(RegionDef.class, this.regionDefDao);
        registerDao(RegionLink.class, this.regionLinkDao);
    }

    public RegionDefDao getRegionDefDao() {
        return this.regionDefDao;
    }

    public RegionLinkDao getRegionLinkDao() {
        return this.regionLinkDao;
    }
}
