/*
 * Holds one movie record with an id, name, picture, release time, a text time and an update time,
 * plus a score that is never stored. Gson fills it from JSON, where the SerializedName annotations
 * map the keys time, nm, mvid and rd onto fuzzyTime, name, movieId and releaseTime. MineDao reads
 * it from the mine table through the six-argument constructor or the setters, and writes it back
 * through the getters.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Mine {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("time")
    public String fuzzyTime;

    @SerializedName("nm")
    public String name;

    @SerializedName("mvid")
    public long movieId;
    /**
     * pic and updateTime carry no annotation, so Gson matches them by their field names.
     */
    public String pic;

    @SerializedName("rd")
    public String releaseTime;

    public long updateTime;
    /**
     * The user's own score of the movie, set from their comment; not a column of the table.
     */
    public float score;

    /**
     * Starts every string field at "" so that MineDao can bind them into its NOT NULL text
     * columns. movieId, updateTime and score stay 0.
     */
    public Mine() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Mine.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fac1e8b62f95fa3fb8614586e6a21177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fac1e8b62f95fa3fb8614586e6a21177");
            return;
        }
        this.name = "";
        this.pic = "";
        this.releaseTime = "";
        this.fuzzyTime = "";
    }

    /**
     * Same defaults as the no-argument constructor, plus the given id, which MineDao uses as the
     * row's primary key.
     */
    public Mine(long movieId) {
        Object[] args = {Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect = Mine.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3a202a393d8bd07e7ce89d606c401dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3a202a393d8bd07e7ce89d606c401dc6");
            return;
        }
        this.name = "";
        this.pic = "";
        this.releaseTime = "";
        this.fuzzyTime = "";
        this.movieId = movieId;
    }

    /**
     * MineDao.readEntity calls this with the six columns in order. The "" defaults are then
     * replaced, so a null argument is stored as null.
     */
    public Mine(long movieId, String name, String pic, String releaseTime, String fuzzyTime, long updateTime) {
        Object[] args = {Long.valueOf(movieId), name, pic, releaseTime, fuzzyTime, Long.valueOf(updateTime)};
        ChangeQuickRedirect changeQuickRedirect = Mine.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dca8542befcd3163595ab78b86e01bd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dca8542befcd3163595ab78b86e01bd5");
            return;
        }
        this.name = "";
        this.pic = "";
        this.releaseTime = "";
        this.fuzzyTime = "";
        this.movieId = movieId;
        this.name = name;
        this.pic = pic;
        this.releaseTime = releaseTime;
        this.fuzzyTime = fuzzyTime;
        this.updateTime = updateTime;
    }

    public long getMovieId() {
        return this.movieId;
    }

    /**
     * MineDao.updateKeyAfterInsert calls this with the new row's id after an insert.
     */
    public void setMovieId(long movieId) {
        Object[] args = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = Mine.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d9dc418d24fd7e276ced340040680d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d9dc418d24fd7e276ced340040680d5e");
            return;
        }
        this.movieId = movieId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReleaseTime() {
        return this.releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getFuzzyTime() {
        return this.fuzzyTime;
    }

    public void setFuzzyTime(String fuzzyTime) {
        this.fuzzyTime = fuzzyTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Unlike the plain string setters, this one and setMovieId go through the PatchProxy check
     * first.
     */
    public void setUpdateTime(long updateTime) {
        Object[] args = {new Long(updateTime)};
        ChangeQuickRedirect changeQuickRedirect = Mine.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "478fcf6fdce63356b2b51e964a3cff4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "478fcf6fdce63356b2b51e964a3cff4a");
            return;
        }
        this.updateTime = updateTime;
    }

    /**
     * Changes only the in-memory value, since MineDao neither reads nor writes score.
     */
    public void setScore(float score) {
        this.score = score;
    }
}
