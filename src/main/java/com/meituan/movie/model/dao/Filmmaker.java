/*
 * Holds one filmmaker ranking entry: a celebrity's id, name and image, the linked movie's id, name
 * and image, a publication description, the current and previous rank, a new flag and a showst
 * value. FilmmakerDao builds it from cursor rows through the eleven-argument constructor or the
 * setters, and reads it back through the getters when it binds statements. Each setter first asks
 * PatchProxy, through the shared static changeQuickRedirect, whether to hand the call elsewhere,
 * and assigns the field only when it does not. Getters read their fields directly, with no such
 * check.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Filmmaker {

    /**
     * Shared by every instance. While it is null, each setter skips PatchProxy and assigns
     * directly. When it is set and PatchProxy.isSupport accepts the arguments, the setter's own
     * assignment does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private long celebrityId;
    /**
     * String fields start as empty text rather than null. An entity built with the no-argument or
     * id-only constructor therefore meets the NOT NULL text columns and the string bindings in
     * FilmmakerDao.bindValues.
     */
    private String celebrityName = "";
    private String celebrityImg = "";
    /**
     * Persisted as 1 or 0 in an INTEGER column.
     */
    private boolean isNew;
    private int lastRank;
    private String movieImg = "";
    private long movieId;
    private String movieName = "";
    private String pubDesc = "";
    private int rank;
    private int showst;

    /**
     * Leaves the ids, ranks and showst at 0, isNew false and the strings empty.
     * FilmmakerDao.readEntity with an existing entity can fill it in afterwards.
     */
    public Filmmaker() {
    }

    /**
     * Sets only the key, and every other field keeps its default. For example, new Filmmaker(42)
     * has rank 0 and an empty celebrityName.
     */
    public Filmmaker(long celebrityId) {
        this.celebrityId = celebrityId;
    }

    /**
     * FilmmakerDao.readEntity calls this with arguments in the table's column order. Arguments are
     * stored as given, so a null string replaces the empty default.
     */
    public Filmmaker(long celebrityId, String celebrityName, String celebrityImg, boolean isNew, int lastRank, String movieImg, long movieId, String movieName, String pubDesc, int rank, int showst) {
        this.celebrityId = celebrityId;
        this.celebrityName = celebrityName;
        this.celebrityImg = celebrityImg;
        this.isNew = isNew;
        this.lastRank = lastRank;
        this.movieImg = movieImg;
        this.movieId = movieId;
        this.movieName = movieName;
        this.pubDesc = pubDesc;
        this.rank = rank;
        this.showst = showst;
    }

    public long getCelebrityId() {
        return celebrityId;
    }

    public void setCelebrityId(long celebrityId) {
        // The argument is boxed into an Object array for PatchProxy. Every setter below repeats
        // this check-then-dispatch shape, boxing primitives to Long, Boolean or Integer.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(celebrityId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(celebrityId)}, this, changeQuickRedirect, false);
        } else {
            this.celebrityId = celebrityId;
        }
    }

    public String getCelebrityName() {
        return celebrityName;
    }

    public void setCelebrityName(String celebrityName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{celebrityName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{celebrityName}, this, changeQuickRedirect, false);
        } else {
            this.celebrityName = celebrityName;
        }
    }

    public String getCelebrityImg() {
        return celebrityImg;
    }

    public void setCelebrityImg(String celebrityImg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{celebrityImg}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{celebrityImg}, this, changeQuickRedirect, false);
        } else {
            this.celebrityImg = celebrityImg;
        }
    }

    /**
     * FilmmakerDao calls this getter both when binding the flag and when writing it back.
     */
    public boolean getIsNew() {
        return isNew;
    }

    /**
     * The parameter is_new writes the isNew field.
     */
    public void setIsNew(boolean is_new) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(is_new)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(is_new)}, this, changeQuickRedirect, false);
        } else {
            this.isNew = is_new;
        }
    }

    public int getLastRank() {
        return lastRank;
    }

    public void setLastRank(int lastRank) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(lastRank)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(lastRank)}, this, changeQuickRedirect, false);
        } else {
            this.lastRank = lastRank;
        }
    }

    public String getMovieImg() {
        return movieImg;
    }

    public void setMovieImg(String movieImg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieImg}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movieImg}, this, changeQuickRedirect, false);
        } else {
            this.movieImg = movieImg;
        }
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false);
        } else {
            this.movieId = movieId;
        }
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movieName}, this, changeQuickRedirect, false);
        } else {
            this.movieName = movieName;
        }
    }

    public String getPubDesc() {
        return pubDesc;
    }

    public void setPubDesc(String pubDesc) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pubDesc}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pubDesc}, this, changeQuickRedirect, false);
        } else {
            this.pubDesc = pubDesc;
        }
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(rank)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(rank)}, this, changeQuickRedirect, false);
        } else {
            this.rank = rank;
        }
    }

    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(showst)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(showst)}, this, changeQuickRedirect, false);
        } else {
            this.showst = showst;
        }
    }
}
