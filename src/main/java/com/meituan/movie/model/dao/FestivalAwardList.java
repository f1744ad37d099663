/*
 * Entity for one row of FESTIVAL_AWARD_LIST: a text key, a lastModify long, and a lazily loaded
 * list of FestivalAward rows that share the key. The DAO calls __setDaoSession when it attaches
 * the entity. Only after that can getAwards, delete, update and refresh reach the database; before
 * it, they throw DaoException. The awards list is cached after the first load until resetAwards
 * clears it.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FestivalAwardList {
    private List<FestivalAward> awards;
    /**
     * Transient, so these handles are not serialized along with the entity's data.
     */
    private transient DaoSession daoSession;
    private String key;
    private long lastModify;
    private transient FestivalAwardListDao myDao;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FestivalAwardList() {
        // key starts as the empty string, not null, when no key is given.
        this.key = "";
    }

    public FestivalAwardList(String key) {
        this.key = "";
        // The empty default is replaced right away, so passing null leaves key null.
        this.key = key;
    }

    public FestivalAwardList(String key, long lastModify) {
        this.key = "";
        this.key = key;
        this.lastModify = lastModify;
    }

    public void __setDaoSession(DaoSession daoSession) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{daoSession}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{daoSession}, this, changeQuickRedirect, false);
            return;
        }
        this.daoSession = daoSession;
        // A null session clears both handles, which detaches the entity.
        this.myDao = daoSession != null ? daoSession.getFestivalAwardListDao() : null;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
            this.key = key;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{key}, this, changeQuickRedirect, false);
        }
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public void setLastModify(long lastModify) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Long(lastModify)}, this, changeQuickRedirect, false)) {
            this.lastModify = lastModify;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(lastModify)}, this, changeQuickRedirect, false);
        }
    }

    public List<FestivalAward> getAwards() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Double-checked lazy load. The query runs outside the lock, and the result is stored only
        // if no other thread stored a list first. If two threads race, both query, but the first
        // list stored is the one every caller gets.
        if (this.awards == null) {
            if (this.daoSession == null) {
                // getAwards needs daoSession, while delete, update and refresh need myDao; both
                // are set together in __setDaoSession.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Uses the key as it is at load time. Changing the key later does not reload the list
            // until resetAwards is called.
            List<FestivalAward> _queryFestivalAwardList_Awards = this.daoSession.getFestivalAwardDao()._queryFestivalAwardList_Awards(this.key);
            synchronized (this) {
                if (this.awards == null) {
                    this.awards = _queryFestivalAwardList_Awards;
                }
            }
        }
        return this.awards;
    }

    /**
     * Clears the cache so the next getAwards queries the database again.
     */
    public synchronized void resetAwards() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            this.awards = null;
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void delete() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Delete, update and refresh act on this entity's row in FESTIVAL_AWARD_LIST only. The
            // cached awards list is not written or reloaded by them.
            this.myDao.delete(this);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void update() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            this.myDao.update(this);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void refresh() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            this.myDao.refresh(this);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Replaces only the in-memory list. Nothing is written to the database.
     */
    public void setAwards(List<FestivalAward> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            this.awards = list;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
        }
    }

    public boolean isEmpty() {
        // Calls getAwards, so it can run the query, and it throws DaoException on a detached
        // entity whose list was never loaded or set.
        return getAwards().isEmpty() || getAwards().size() == 0;
    }
}
