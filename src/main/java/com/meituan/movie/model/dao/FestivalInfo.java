/*
 * Holds one festival row for greenDAO: a string key, a numeric id, four nullable text fields, a
 * timestamp, and a lazily loaded list of FestivalSession rows. __setDaoSession must be called
 * before getFestSessions, delete, update or refresh, because each of those throws DaoException
 * while the session or DAO field is null. The session list is fetched by key through the
 * FestivalSession DAO on first access and cached until resetFestSessions or setFestSessions
 * replaces it. All setters and the DAO-related methods first offer the call to PatchProxy through
 * changeQuickRedirect and skip their own body when it is taken. The plain field getters, isEmpty
 * and the constructors have no such check.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FestivalInfo {

    /**
     * Static and shared by every instance; while it is null each hook check short-circuits and the
     * methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string only for the no-argument constructor; the other constructors and
     * setKey store whatever they are given, null included. This is the value passed to the session
     * query in getFestSessions, so it must be set before that call.
     */
    private String key = "";
    private long id;
    private String cnm;
    private String enm;
    private String intro;
    private String icon;
    private long lastModified;
    /**
     * Both session fields are transient, so Java serialization skips them and a deserialized
     * entity stays detached until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;
    private transient FestivalInfoDao myDao;
    /**
     * Null means not loaded yet or reset; getFestSessions fills it on demand.
     */
    private List<FestivalSession> festSessions;

    public FestivalInfo() {
    }

    public FestivalInfo(String key) {
        this.key = key;
    }

    /**
     * Sets every persisted column but leaves the entity detached, with festSessions still null.
     */
    public FestivalInfo(String key, long id, String cnm, String enm, String intro, String icon, long lastModified) {
        this.key = key;
        this.id = id;
        this.cnm = cnm;
        this.enm = enm;
        this.intro = intro;
        this.icon = icon;
        this.lastModified = lastModified;
    }

    /**
     * Attaches this entity to the given DAO session.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // When a redirect is installed and PatchProxy reports support for this call, its handler
        // runs and the assignments below are skipped; the same guard opens the other setters and
        // the DAO methods.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{daoSession}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{daoSession}, this, changeQuickRedirect, false);
            return;
        }
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, and later DAO calls throw.
        this.myDao = daoSession != null ? daoSession.getFestivalInfoDao() : null;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{key}, this, changeQuickRedirect, false);
            return;
        }
        this.key = key;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false);
            return;
        }
        this.id = id;
    }

    public String getCnm() {
        return this.cnm;
    }

    public void setCnm(String cnm) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cnm}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cnm}, this, changeQuickRedirect, false);
            return;
        }
        this.cnm = cnm;
    }

    public String getEnm() {
        return this.enm;
    }

    public void setEnm(String enm) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{enm}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{enm}, this, changeQuickRedirect, false);
            return;
        }
        this.enm = enm;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intro}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{intro}, this, changeQuickRedirect, false);
            return;
        }
        this.intro = intro;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{icon}, this, changeQuickRedirect, false);
            return;
        }
        this.icon = icon;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Long.valueOf(lastModified)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Long.valueOf(lastModified)}, this, changeQuickRedirect, false);
            return;
        }
        this.lastModified = lastModified;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<FestivalSession> getFestSessions() {
        // A handler's result is cast to List and returned without touching the cache.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Only the first call, or the first after a reset, runs the query; later calls return the
        // cached list even if the stored rows have since changed.
        if (this.festSessions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads that both find an empty cache can
            // both query. The recheck inside the lock keeps whichever list was stored first, and
            // the later thread discards its own result.
            List<FestivalSession> festSessionList = this.daoSession.getFestivalSessionDao()._queryFestivalInfo_FestSessions(this.key);
            synchronized (this) {
                if (this.festSessions == null) {
                    this.festSessions = festSessionList;
                }
            }

        }
        return this.festSessions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFestSessions() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.festSessions = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void delete() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // myDao is set only by __setDaoSession; a newly built or deserialized entity throws here
        // until it is attached.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.delete(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void update() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.update(this);
    }

    /**
     * Refreshes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void refresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.refresh(this);
    }

    /**
     * Replaces the cache directly, without the lock used by getFestSessions and resetFestSessions.
     * Passing null acts like a reset, so the next get queries again.
     */
    public void setFestSessions(List<FestivalSession> festSessions) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festSessions}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{festSessions}, this, changeQuickRedirect, false);
            return;
        }
        this.festSessions = festSessions;
    }

    public boolean isEmpty() {
        // Only the four text fields count; key, id, lastModified and the session list are ignored.
        // An empty string counts as content: with cnm set to "" and the other three null, the
        // result is false.
        if (((this.cnm == null) && (this.enm == null) && (this.intro == null) && (this.icon == null))) {
            return true;
        }
        return false;
    }

}
