package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class CinemaList {

    private String key;
    /**
     * The three date strings start empty, not null, unless the five-argument constructor passes
     * other values.
     */
    private String showDate = "";
    private String dates = "";
    private String preDates = "";
    private long lastModified;

    /**
     * dateList and cinemas are not set by any constructor and stay null until assigned.
     */
    private List<String> dateList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CinemaListDao myDao;

    private List<Cinema> cinemas;
    public CinemaList(String key) {
        this.key = key;
    }

    public CinemaList() {
        super();
    }

    public CinemaList(String key, String showDate, String dates, String preDates, long lastModified) {
        this.key = key;
        this.showDate = showDate;
        this.dates = dates;
        this.preDates = preDates;
        this.lastModified = lastModified;
    }

    /**
     * Passing null detaches the entity: delete, update and refresh then throw, and getCinemas
     * throws unless the list is already loaded.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCinemaListDao() : null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getPreDates() {
        return preDates;
    }

    public void setPreDates(String preDates) {
        this.preDates = preDates;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the
     * target entity. */
    public List<Cinema> getCinemas() {
        // A list already given through setCinemas or loaded earlier is returned without a session;
        // otherwise a detached entity throws d_2.
        if (cinemas == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. If two threads race, the first stored list is kept
            // and both return it.
            List<Cinema> cinemaNew = daoSession.getCinemaDao()._queryCinemaList_Cinemas(key);
            synchronized (this) {
                if(cinemas == null) {
                    cinemas = cinemaNew;
                }
            }
        }
        return cinemas;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCinemas() {
        cinemas = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setCinemas(List<Cinema> cinemas) {
        this.cinemas = cinemas;
    }

}
