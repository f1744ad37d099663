/*
 * Builds one DAO for each of the five tables from the master's configs, and registers each DAO
 * under its entity class. Each config is cloned before its identity scope is set, so the cache
 * belongs to this session alone. The getters return the same DAO instances for as long as the
 * session lives.
 */
package com.belvevex.live.app.sdk.room.greendao;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.app.sdk.room.green.NowChatList;
import com.belvevex.live.app.sdk.room.green.RelationShip;
import com.belvevex.live.app.sdk.room.green.SecretaryChatInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A session on the chat database: one DAO per table, as greenDAO's generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig liveUserInfoDaoConfig;
    private final DaoConfig mSGDaoConfig;
    private final DaoConfig nowChatListDaoConfig;
    private final DaoConfig relationShipDaoConfig;
    private final DaoConfig secretaryChatInfoDaoConfig;

    private final LiveUserInfoDao liveUserInfoDao;
    private final MSGDao mSGDao;
    private final NowChatListDao nowChatListDao;
    private final RelationShipDao relationShipDao;
    private final SecretaryChatInfoDao secretaryChatInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Looks the config up by DAO class, so a DAO that DaoMaster did not register gives null
        // here. The clone lets initIdentityScope change only this session's copy, not the shared
        // master config that other sessions also clone.
        liveUserInfoDaoConfig = daoConfigMap.get(LiveUserInfoDao.class).clone();
        // The type passed to newSession decides how loaded entities are cached for this table.
        liveUserInfoDaoConfig.initIdentityScope(type);

        mSGDaoConfig = daoConfigMap.get(MSGDao.class).clone();
        mSGDaoConfig.initIdentityScope(type);

        nowChatListDaoConfig = daoConfigMap.get(NowChatListDao.class).clone();
        nowChatListDaoConfig.initIdentityScope(type);

        relationShipDaoConfig = daoConfigMap.get(RelationShipDao.class).clone();
        relationShipDaoConfig.initIdentityScope(type);

        secretaryChatInfoDaoConfig = daoConfigMap.get(SecretaryChatInfoDao.class).clone();
        secretaryChatInfoDaoConfig.initIdentityScope(type);

        // The DAOs are made after all configs have their identity scope, so each DAO starts with
        // its cache.
        liveUserInfoDao = new LiveUserInfoDao(liveUserInfoDaoConfig, this);
        mSGDao = new MSGDao(mSGDaoConfig, this);
        nowChatListDao = new NowChatListDao(nowChatListDaoConfig, this);
        relationShipDao = new RelationShipDao(relationShipDaoConfig, this);
        secretaryChatInfoDao = new SecretaryChatInfoDao(secretaryChatInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic methods that take an
        // entity can find the right DAO.
        registerDao(LiveUserInfo.class, liveUserInfoDao);
        registerDao(MSG.class, mSGDao);
        registerDao(NowChatList.class, nowChatListDao);
        registerDao(RelationShip.class, relationShipDao);
        registerDao(SecretaryChatInfo.class, secretaryChatInfoDao);
    }

    /**
     * Returns the same instance on every call.
     */
    public LiveUserInfoDao getLiveUserInfoDao() {
        return liveUserInfoDao;
    }

    public MSGDao getMSGDao() {
        return mSGDao;
    }

    public NowChatListDao getNowChatListDao() {
        return nowChatListDao;
    }

    public RelationShipDao getRelationShipDao() {
        return relationShipDao;
    }

    public SecretaryChatInfoDao getSecretaryChatInfoDao() {
        return secretaryChatInfoDao;
    }
}
