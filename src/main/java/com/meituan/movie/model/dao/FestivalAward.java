/*
 * Entity for a festival award row managed through a DAO session: plain fields hold the award,
 * movie and prize details, and a lazily loaded list holds the linked celebrities. A session must
 * be attached with __setDaoSession before getCelebrityList, delete, update or refresh can work;
 * without one they throw DaoException. The celebrity list is queried by this award's id, cached,
 * and cleared by resetCelebrityList so that the next read queries again. Setters and the session,
 * list and persistence methods each defer to the patch redirect when it claims the call.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FestivalAward {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to an empty string, while the other string fields default to null; isEmpty does not
     * look at key.
     */
    private String key = "";
    private long id;
    private long festSessionId;
    private String movieCnm;
    private String movieEnm;
    private long movieId;
    private String img;
    private long prizeId;
    private String prizeName;
    private int prizeType;
    private int winnerType;
    /**
     * Cache of the related celebrities; null means not yet loaded or reset, which makes the next
     * getCelebrityList run a query.
     */
    private List<FestivalCelebrity> celebrityList;
    /**
     * Transient, so Java serialization skips it; it is set only through __setDaoSession.
     */
    private transient DaoSession daoSession;
    /**
     * Kept in step with daoSession: both are assigned together in __setDaoSession.
     */
    private transient FestivalAwardDao myDao;

    public FestivalAward() {
    }

    /**
     * Only id is set; key stays "", other numbers 0, other strings null, and no session is
     * attached.
     */
    public FestivalAward(long id) {
        this.id = id;
    }

    /**
     * celebrityList is not a parameter; it is loaded from the session on first access.
     */
    public FestivalAward(String key, long id, long festSessionId, String movieCnm, String movieEnm, long movieId,
            String img, long prizeId, String prizeName, int prizeType, int winnerType) {
        this.key = key;
        this.id = id;
        this.festSessionId = festSessionId;
        this.movieCnm = movieCnm;
        this.movieEnm = movieEnm;
        this.movieId = movieId;
        this.img = img;
        this.prizeId = prizeId;
        this.prizeName = prizeName;
        this.prizeType = prizeType;
        this.winnerType = winnerType;
    }

    public void __setDaoSession(DaoSession daoSession) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{daoSession}, this, changeQuickRedirect, false)) {
            this.daoSession = daoSession;
            // Passing null detaches the entity: both fields become null and the persistence
            // methods then throw.
            this.myDao = daoSession != null ? daoSession.getFestivalAwardDao() : null;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{daoSession}, this, changeQuickRedirect, false);
        }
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

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            this.id = id;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        }
    }

    public long getFestSessionId() {
        return this.festSessionId;
    }

    public void setFestSessionId(long festSessionId) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, false)) {
            this.festSessionId = festSessionId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, false);
        }
    }

    public String getMovieCnm() {
        return this.movieCnm;
    }

    public void setMovieCnm(String movieCnm) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{movieCnm}, this, changeQuickRedirect, false)) {
            this.movieCnm = movieCnm;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{movieCnm}, this, changeQuickRedirect, false);
        }
    }

    public String getMovieEnm() {
        return this.movieEnm;
    }

    public void setMovieEnm(String movieEnm) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{movieEnm}, this, changeQuickRedirect, false)) {
            this.movieEnm = movieEnm;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{movieEnm}, this, changeQuickRedirect, false);
        }
    }

    public long getMovieId() {
        return this.movieId;
    }

    public void setMovieId(long movieId) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false)) {
            this.movieId = movieId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false);
        }
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false)) {
            this.img = img;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{img}, this, changeQuickRedirect, false);
        }
    }

    public long getPrizeId() {
        return this.prizeId;
    }

    public void setPrizeId(long prizeId) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Long(prizeId)}, this, changeQuickRedirect, false)) {
            this.prizeId = prizeId;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(prizeId)}, this, changeQuickRedirect, false);
        }
    }

    public String getPrizeName() {
        return this.prizeName;
    }

    public void setPrizeName(String prizeName) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{prizeName}, this, changeQuickRedirect, false)) {
            this.prizeName = prizeName;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{prizeName}, this, changeQuickRedirect, false);
        }
    }

    public int getPrizeType() {
        return this.prizeType;
    }

    public void setPrizeType(int prizeType) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Integer(prizeType)}, this, changeQuickRedirect, false)) {
            this.prizeType = prizeType;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(prizeType)}, this, changeQuickRedirect, false);
        }
    }

    public int getWinnerType() {
        return this.winnerType;
    }

    public void setWinnerType(int winnerType) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{new Integer(winnerType)}, this, changeQuickRedirect, false)) {
            this.winnerType = winnerType;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(winnerType)}, this, changeQuickRedirect, false);
        }
    }

    public List<FestivalCelebrity> getCelebrityList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Fast path without locking: once the list is cached, it is returned directly.
        if (this.celebrityList == null) {
            if (this.daoSession != null) {
                // The query runs outside the lock, so two threads may both query; the second check
                // under the lock keeps only the first result. Example: threads A and B both see
                // null and query, A stores its list, then B finds the field set and returns A's
                // list, discarding its own.
                List<FestivalCelebrity> celebrities = this.daoSession.getFestivalCelebrityDao()._queryFestivalAward_CelebrityList(this.id);
                synchronized (this) {
                    if (this.celebrityList == null) {
                        this.celebrityList = celebrities;
                    }
                }
            } else {
                // With no session, a missing cache is an error rather than an empty list; a list
                // already cached is still returned when detached.
                throw new DaoException("Entity is detached from DAO context");
            }
        }
        return this.celebrityList;
    }

    /**
     * Synchronized on this, the same lock getCelebrityList holds when storing, so a reset cannot
     * interleave with that store.
     */
    public synchronized void resetCelebrityList() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            this.celebrityList = null;
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void delete() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao != null) {
                // Delegates to the DAO attached by __setDaoSession, passing this entity.
                this.myDao.delete(this);
            } else {
                throw new DaoException("Entity is detached from DAO context");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void update() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao != null) {
                // Like delete, this needs the attached DAO and throws when detached.
                this.myDao.update(this);
            } else {
                throw new DaoException("Entity is detached from DAO context");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public void refresh() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.myDao != null) {
                // Same detached rule as update and delete.
                this.myDao.refresh(this);
            } else {
                throw new DaoException("Entity is detached from DAO context");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Not synchronized, unlike resetCelebrityList; a list set here is returned by getCelebrityList
     * with no query, and setting null makes the next read query again.
     */
    public void setCelebrityList(List<FestivalCelebrity> celebrityList) {
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{celebrityList}, this, changeQuickRedirect, false)) {
            this.celebrityList = celebrityList;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{celebrityList}, this, changeQuickRedirect, false);
        }
    }

    /**
     * True only when all four display strings are null; key, ids, types and the celebrity list are
     * ignored, and an empty string counts as present.
     */
    public boolean isEmpty() {
        return this.movieCnm == null && this.movieEnm == null && this.img == null && this.prizeName == null;
    }
}
