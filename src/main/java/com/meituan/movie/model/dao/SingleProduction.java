/*
 * Describes one production entry, such as its name, category, score, images, video, wish and show
 * status, as public fields with getters and setters. The int constants give named values for tab
 * and show-type codes. setObjId is the only accessor that checks PatchProxy before writing. A
 * redirected call therefore leaves objId unchanged, while every other setter writes directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleProduction {
    /**
     * The TAB_TITLE values are consecutive, running from 0 to 2.
     */
    public static final int TAB_TITLE_MOVIE = 0;

    public static final int TAB_TITLE_TV = 1;

    public static final int TAB_TITLE_VARIETY = 2;

    /**
     * The SHOW_TYPE codes are not declared in numeric order. UNKNOW is 0, UPCOMMING 1, DOWN 2,
     * ON_SHOW 3, PRE_SALE 4 and CANT_BOOK 5, so compare by constant, not by position in this list.
     */
    public static final int SHOW_TYPE_ON_SHOW = 3;
    public static final int SHOW_TYPE_PRE_SALE = 4;
    public static final int SHOW_TYPE_DOWN = 2;
    public static final int SHOW_TYPE_UPCOMMING = 1;
    public static final int SHOW_TYPE_UNKNOW = 0;
    public static final int SHOW_TYPE_CANT_BOOK = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cat;
    public String desc;
    public boolean globalReleased;
    public String imageUrl;
    public String name;
    public long objId;
    public int objType;
    public boolean preShow;
    /**
     * score is a float, so a decimal value such as 9.1 is held only approximately.
     */
    public float score;
    public String showInfo;
    /**
     * showSt, wishSt and objType are raw int codes stored as given; none of their setters checks
     * them against the constants above.
     */
    public int showSt;
    public String version;
    public String videoUrl;
    public int wishNum;
    public int wishSt;

    public long getObjId() {
        return this.objId;
    }

    public void setObjId(long objId) {
        // The long is boxed so it fits the Object array that PatchProxy receives. When the call is
        // dispatched, this.objId keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{new Long(objId)}, this, changeQuickRedirect, 257281)) {
            PatchProxy.accessDispatch(new Object[]{new Long(objId)}, this, changeQuickRedirect, 257281);
        } else {
            this.objId = objId;
        }
    }

    public int getObjType() {
        return this.objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isGlobalReleased() {
        return this.globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    public boolean isPreShow() {
        return this.preShow;
    }

    public void setPreShow(boolean preShow) {
        this.preShow = preShow;
    }

    public int getWishNum() {
        return this.wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public String getCat() {
        return this.cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShowInfo() {
        return this.showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public int getShowSt() {
        return this.showSt;
    }

    public void setShowSt(int showSt) {
        this.showSt = showSt;
    }

    public int getWishSt() {
        return this.wishSt;
    }

    public void setWishSt(int wishSt) {
        this.wishSt = wishSt;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
