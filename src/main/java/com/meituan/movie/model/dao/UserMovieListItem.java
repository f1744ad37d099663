/*
 * Holds one movie entry of a user's list. It is filled either by Gson from JSON, where the
 * SerializedName fields map short keys, or by UserMovieListItemDao from a table row. The
 * constructors start the five string fields as empty strings, because the matching columns are NOT
 * NULL and the DAO binds them with bindString, which rejects null. The id is the table's primary
 * key, and the DAO writes the insert rowId back into it through setId. The constructors, setId and
 * setScore go through the PatchProxy hook first; the other accessors touch the field directly.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserMovieListItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;
    public long id;
    public String nm;
    /**
     * Gson fills this from the JSON key rt; likewise score comes from sc, scoreNum from snum and
     * wishNum from wish.
     */
    @SerializedName("rt")
    public String releaseTime;
    @SerializedName("sc")
    public double score;
    @SerializedName("snum")
    public int scoreNum;
    /**
     * Stored as 1 or 0 in the SCORED column and read back as true for any nonzero value.
     */
    public boolean scored;
    public String scm;
    public String time;
    @SerializedName("wish")
    public int wishNum;

    public UserMovieListItem() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "43da9eb0580b599304c37ea72f013149", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "43da9eb0580b599304c37ea72f013149");
            return;
        }
        // Empty strings rather than null let a freshly built item pass bindValues without failing
        // on the NOT NULL text columns.
        this.nm = "";
        this.img = "";
        this.scm = "";
        this.releaseTime = "";
        this.time = "";
    }

    /**
     * Sets only the id. All text fields stay empty, the numbers stay zero (score 0.0) and scored
     * stays false.
     */
    public UserMovieListItem(long id) {
        Object[] args = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "32f1462f5108d55dabb85607a02068e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "32f1462f5108d55dabb85607a02068e7");
            return;
        }
        this.nm = "";
        this.img = "";
        this.scm = "";
        this.releaseTime = "";
        this.time = "";
        this.id = id;
    }

    /**
     * The parameter order follows the column ordinals 0 to 9, which is the order
     * UserMovieListItemDao.readEntity passes cursor values in.
     */
    public UserMovieListItem(long id, String nm, String img, String scm, String releaseTime, double score, int scoreNum, boolean scored, int wishNum, String time) {
        // The boolean is boxed as a Byte, 1 or 0, for the hook's argument array.
        Object[] args = {new Long(id), nm, img, scm, releaseTime, Double.valueOf(score), Integer.valueOf(scoreNum), Byte.valueOf(scored ? (byte) 1 : (byte) 0), Integer.valueOf(wishNum), time};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "206f3207cf19402a29881eebdb25226b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "206f3207cf19402a29881eebdb25226b");
            return;
        }
        // The empty defaults are overwritten just below, so a null argument still ends up as null
        // in its field.
        this.nm = "";
        this.img = "";
        this.scm = "";
        this.releaseTime = "";
        this.time = "";
        this.id = id;
        this.nm = nm;
        this.img = img;
        this.scm = scm;
        this.releaseTime = releaseTime;
        this.score = score;
        this.scoreNum = scoreNum;
        this.scored = scored;
        this.wishNum = wishNum;
        this.time = time;
    }

    public long getId() {
        return this.id;
    }

    /**
     * The DAO calls this after an insert to store the row's rowId, and while refreshing an item
     * from a cursor.
     */
    public void setId(long id) {
        Object[] args = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d9af5f4484e1e14fa232230cdc700973", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d9af5f4484e1e14fa232230cdc700973");
            return;
        }
        this.id = id;
    }

    public String getNm() {
        return this.nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getScm() {
        return this.scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public String getReleaseTime() {
        return this.releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        Object[] args = {new Double(score)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "18739da8e3a195b590b1799561d027e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "18739da8e3a195b590b1799561d027e7");
            return;
        }
        this.score = score;
    }

    public int getScoreNum() {
        return this.scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public boolean getScored() {
        return this.scored;
    }

    public void setScored(boolean scored) {
        this.scored = scored;
    }

    public int getWishNum() {
        return this.wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
