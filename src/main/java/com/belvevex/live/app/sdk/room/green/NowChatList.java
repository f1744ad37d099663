/*
 * A chat-list row that ties an owner selfId and a partner userId to a count and to the MSG row
 * whose key is held in msgId. The msg field is a cache that getMsg fills lazily through the
 * attached DaoSession. The transient fields are set by __setDaoSession, and delete, refresh and
 * update rely on them. An entity that was never attached throws DaoException from those three
 * methods, and from getMsg whenever it needs to load.
 */
package com.belvevex.live.app.sdk.room.green;

import com.belvevex.live.app.sdk.room.greendao.DaoSession;
import com.belvevex.live.app.sdk.room.greendao.MSGDao;
import com.belvevex.live.app.sdk.room.greendao.NowChatListDao;

import org.greenrobot.greendao.DaoException;

/**
 * 当前聊天列表表
 */
public class NowChatList {

    public Long id;

    public long selfId;

    public long userId;

    public int number;

    /**
     * Filled only by setMsg or getMsg; it is not one of the constructor's columns.
     */
    public MSG msg;

    public long msgId;


/** Used for active entity operations. */
private transient NowChatListDao myDao;
/** Used to resolve relations */
private transient DaoSession daoSession;

/** Used for resolving relations */
private transient Long msg__resolvedKey;
    public NowChatList(Long id, long selfId, long userId, int number, long msgId) {
        this.id = id;
        this.selfId = selfId;
        this.userId = userId;
        this.number = number;
        this.msgId = msgId;
    }
    public NowChatList() {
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
     * Sets the object and its key together and marks the key resolved, so a following getMsg
     * returns this object without loading. Null is refused because msgId is a non-null long.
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
     * Overload for a boxed id; unboxing means a null argument throws NullPointerException.
     */
    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }
    /**
     * To-one relationship, resolved on first access.
     */
    public MSG getMsg() {
        long __key = this.msgId;
        // The cache is reused only while msg__resolvedKey equals msgId. After setMsgId changes
        // msgId from 7 to 9, the next call reloads key 9.
        if (msg__resolvedKey == null || !msg__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MSGDao targetDao = daoSession.getMSGDao();
            // load returns null when no MSG row has that key, and that null is then cached under
            // the key.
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
        // Passing null detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getNowChatListDao() : null;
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
