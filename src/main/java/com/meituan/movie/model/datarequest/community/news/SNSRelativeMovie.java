/*
 * Movie linked to a news item, filled from JSON by Gson. The @SerializedName annotations map short
 * JSON keys such as nm, sc, rt and status onto readable Java fields. Unannotated fields like id,
 * onShow, wishSt, pageId and showStateButton use their own field names as keys. Public getters and
 * setters mirror most fields; setId and setReleaseTime are the only setters routed through
 * PatchProxy.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SNSRelativeMovie {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * wishSt has no annotation and no accessor, so it binds to the JSON key wishSt and is read
     * only through the field.
     */
    public int wishSt;
    public long id;
    /**
     * Gson fills name only from the JSON key "nm"; a JSON key "name" would not populate it.
     */
    @SerializedName("nm")
    public String name;
    @SerializedName("img")
    public String imageUrl;
    /**
     * The JSON "sc" value is parsed as a float, so fractional scores such as 8.5 are kept.
     */
    @SerializedName("sc")
    public float score;
    @SerializedName("star")
    public String stars;
    @SerializedName("ver")
    public String version;
    public boolean onShow;
    @SerializedName("wish")
    public int wishNum;
    /**
     * Release time arrives under "rt" as a long. The separate fuzzyTime string under "time" covers
     * release times given as text.
     */
    @SerializedName("rt")
    public long releaseTime;
    @SerializedName("time")
    public String fuzzyTime;

    /**
     * The three foreign fields are strings: the release time, the area and a fuzzy time, taken
     * from frt, fra and ftime.
     */
    @SerializedName("frt")
    public String foreignReleaseTime;

    @SerializedName("fra")
    public String foreignReleaseArea;

    @SerializedName("ftime")
    public String foreignFuzzyTime;
    public MovieShowStateBtnModel showStateButton;
    /**
     * The int show state comes from the JSON key "status". It is a separate value from the
     * showStateButton object, which binds to its own field name.
     */
    @SerializedName("status")
    public int showst;
    public long pageId;

    /**
     * Because of the annotation, the JSON key is movieType; the capitalised field name matters
     * only in Java code. getMovieStyle and setMovieStyle read and write this field directly.
     */
    @SerializedName("movieType")
    public int MovieStyle;

    public int getMovieStyle() {
        return MovieStyle;
    }

    public void setMovieStyle(int movieStyle) {
        this.MovieStyle = movieStyle;
    }

    public long getId() {
        return id;
    }

    /**
     * When a patch is active, PatchProxy runs it and the id is not assigned here. Each boxed
     * argument is a new Long per call.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 3227515)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 3227515);
        } else {
            this.id = id;
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isOnShow() {
        return onShow;
    }

    public void setOnShow(boolean onShow) {
        this.onShow = onShow;
    }

    public int getWishNum() {
        return wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    /**
     * Follows the same PatchProxy pattern as setId. With no patch, it stores the raw long
     * unchanged.
     */
    public void setReleaseTime(long releaseTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(releaseTime)}, this, changeQuickRedirect, 12646758)) {
            PatchProxy.accessDispatch(new Object[]{new Long(releaseTime)}, this, changeQuickRedirect, 12646758);
        } else {
            this.releaseTime = releaseTime;
        }
    }

    public String getFuzzyTime() {
        return fuzzyTime;
    }

    public void setFuzzyTime(String fuzzyTime) {
        this.fuzzyTime = fuzzyTime;
    }

    public String getForeignReleaseTime() {
        return foreignReleaseTime;
    }

    public void setForeignReleaseTime(String foreignReleaseTime) {
        this.foreignReleaseTime = foreignReleaseTime;
    }

    public String getForeignReleaseArea() {
        return foreignReleaseArea;
    }

    public void setForeignReleaseArea(String foreignReleaseArea) {
        this.foreignReleaseArea = foreignReleaseArea;
    }

    public String getForeignFuzzyTime() {
        return foreignFuzzyTime;
    }

    public void setForeignFuzzyTime(String foreignFuzzyTime) {
        this.foreignFuzzyTime = foreignFuzzyTime;
    }

    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    public MovieShowStateBtnModel getShowStateButton() {
        return showStateButton;
    }

    public void setShowStateButton(MovieShowStateBtnModel showStateButton) {
        this.showStateButton = showStateButton;
    }

}
