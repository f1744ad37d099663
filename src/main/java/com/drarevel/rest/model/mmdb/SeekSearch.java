/*
 * Serializable search result entry whose mostly boxed fields can be null. Each get…Value method
 * unwraps one field or falls back to the caller's default. All but getCelebrityIdValue first offer
 * the call to the changeQuickRedirect hook, each with its own method id. toString builds a debug
 * string from some of the fields.
 */
package com.drarevel.rest.model.mmdb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Description MMDB影人搜索
 *
 */
public class SeekSearch implements Serializable {

    /**
     * Kind codes for a result, not stored by any field here; the values are not contiguous (0, 1,
     * 4, 5, 100).
     */
    public static final int SEEK_TYPE_MOVIE = 0;
    public static final int SEEK_TYPE_ACTOR = 1;
    public static final int SEEK_TYPE_TELEPLAY = 4;//电视剧
    public static final int SEEK_TYPE_VARIETY_SHOW = 5;//综艺
    public static final int SEEK_TYPE_WORKS = 100;

    public static ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String photo;
    public String name;
    /**
     * Boxed, so these can be null; the get…Value methods below substitute a caller default in that
     * case.
     */
    public Float score;
    public Integer wishNumber;
    public Long celebrityId;
    public Long publishTime;
    public Long movieId; //作品id
    public String magnumOpus;

    public SeekSearch() {
    }

    /**
     * The argument is boxed into the Object array only for the hook check and dispatch. Example:
     * with publishTime null, getPublishTimeValue(0L) returns 0; with publishTime 1500, it returns
     * 1500 whatever def is.
     */
    public long getPublishTimeValue(long def) {
        if (PatchProxy.isSupport(new Object[]{new Long(def)}, this, changeQuickRedirect, 9991411)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(def)}, this, changeQuickRedirect, 9991411)).longValue();
        } else {
            return this.publishTime != null ? this.publishTime.longValue() : def;
        }
    }

    /**
     * Example: with score null, getScoreValue(-1f) gives -1.0f, so a caller can pick its own
     * marker for a missing score.
     */
    public float getScoreValue(float def) {
        if (PatchProxy.isSupport(new Object[]{new Float(def)}, this, changeQuickRedirect, 3544951)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(def)}, this, changeQuickRedirect, 3544951)).floatValue();
        } else {
            return this.score != null ? this.score.floatValue() : def;
        }
    }

    public int getWishNumberValue(int def) {
        if (PatchProxy.isSupport(new Object[]{new Integer(def)}, this, changeQuickRedirect, 1008396)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(def)}, this, changeQuickRedirect, 1008396)).intValue();
        } else {
            return this.wishNumber != null ? this.wishNumber.intValue() : def;
        }
    }

    /**
     * Unlike the primitive getters, this returns a boxed Long. On the normal path it is still
     * never null, since def is boxed whenever movieId is absent.
     */
    public Long getMovieIdValue(long def) {
        if (PatchProxy.isSupport(new Object[]{new Long(def)}, this, changeQuickRedirect, 8020096)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{new Long(def)}, this, changeQuickRedirect, 8020096);
        } else {
            return this.movieId != null ? this.movieId.longValue() : def;
        }
    }

    /**
     * Has no hook check, so a patch cannot replace it. It returns the stored Long object itself
     * when present, otherwise def boxed through Long.valueOf.
     */
    public Long getCelebrityIdValue(long def) {
        return this.celebrityId != null ? this.celebrityId : Long.valueOf(def);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15900346)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15900346);
        } else {
            // Covers only image, name, publishTime, score, magnumOpus and photo. Null fields print
            // as the text null, and every value, numbers included, is wrapped in single quotes.
            StringBuilder s = new StringBuilder();
            s.append("SeekSearch{");
            s.append("image='");
            s.append(this.image);
            s.append("\'");
            s.append(", name='");
            s.append(this.name);
            s.append("\'");
            s.append(", publishTime='");
            s.append(this.publishTime);
            s.append("\'");
            s.append(", score='");
            s.append(this.score);
            s.append("\'");
            s.append(", magnumOpus='");
            s.append(this.magnumOpus);
            s.append("\'");
            s.append(", photo='");
            s.append(this.photo);
            s.append("\'");
            s.append('}');
            return s.toString();
        }
    }
}
