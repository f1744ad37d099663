/*
 * A secretary chat session row with the same shape as NowChatList: owner selfId, partner userId, a
 * count, and msgId pointing at an MSG row that is cached lazily in msg. DaoHelper keeps these in
 * their own table through SecretaryChatInfoDao and rejects rows whose selfId equals their userId.
 * getMsg loads through the DaoSession set by __setDaoSession, and delete, refresh and update act
 * through the DAO derived from it. Each throws DaoException on a detached entity when it needs
 * that context.
 */
package com.belvevex.live.app.sdk.room.green;

import com.belvevex.live.app.sdk.room.greendao.DaoSession;
import com.belvevex.live.app.sdk.room.greendao.MSGDao;
import com.belvevex.live.app.sdk.room.greendao.SecretaryChatInfoDao;

import org.greenrobot.greendao.DaoException;

/**
 * 小秘书当前聊天会话
 */
public class SecretaryChatInfo {

    public Long id;

    public long selfId;

    public long userId;

    public int number;

    /**
     * A cache of the related message, not a constructor column; setMsg and getMsg keep it
     * consistent with msgId.
     */
    public MSG msg;

    public long msgId;


/** Used for active entity operations. */
private transient SecretaryChatInfoDao myDao;
/** Used to resolve relations */
private transient DaoSession daoSession;

/** Used for resolving relations */
private transient Long msg__resolvedKey;
    public SecretaryChatInfo(Long id, long selfId, long userId, int number, long msgId) {
        this.id = id;
        this.selfId = selfId;
        this.userId = userId;
        this.number = number;
        this.msgId = msgId;
    }
    public SecretaryChatInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getSelfId() {
        return this.selfId;
    }
    public void setSelfId(long selfId) {
        this.selfId = selfId;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public int getNumber() {
        return this.number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public long getMsgId() {
        return this.msgId;
    }
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
    /**
     * Updates the object, key and resolved key at once, so getMsg can skip the lookup. Null throws
     * because msgId cannot hold an absent value.
     */
    public void setMsg(MSG msg) {
        if (msg == null) {
            throw new DaoException(
                    "To-one property 'msgId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.msg = msg;
            msgId = msg.getId();
            msg__resolvedKey = msgId;
        }
    }
    /**
     * To-one relationship, resolved on first access.
     */
    public MSG getMsg() {
        long __key = this.msgId;
        // A mismatch forces a reload. For example, if msgId is set to 9 via setMsgId while key 7
        // is cached, row 9 is loaded. An entity that has never resolved its message always loads.
        if (msg__resolvedKey == null || !msg__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MSGDao targetDao = daoSession.getMSGDao();
            // A missing row gives null, which is cached for that key just like a hit.
            MSG msgNew = targetDao.load(__key);
            synchronized (this) {
                msg = msgNew;
                msg__resolvedKey = __key;
            }
        }
        return msg;
    }
    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO, detaching the entity.
        myDao = daoSession != null ? daoSession.getSecretaryChatInfoDao() : null;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
