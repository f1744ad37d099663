/*
 * Describes one poster entry: ids, timing values, picture and link strings, display flags and a
 * screen video address, all public fields with getters and setters. The class is Serializable, and
 * the static changeQuickRedirect is left out of the serialized form, as static fields always are.
 * The three constructors and the four long-valued setters (setId, setStart, setEnd, setDuration)
 * call PatchProxy.isSupport first. On true, they pass their arguments to PatchProxy.accessDispatch
 * and return without writing anything. Every other accessor reads or writes its field directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Poster implements java.io.Serializable {
    /**
     * Shared by every Poster and handed to each PatchProxy call; it is not written in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //海报编号
    public long id;
    //海报描述
    public String title;
    //海报的类型
    public int type;
    //海报播放的起始时间
    public long start;
    //海报播放的结束时间
    public long end;
    //播放次数
    public int times;
    //海报图片url
    public String pic;
    //海报跳转链接
    public String url;
    //海报播放时间
    public int time;
    //海报跟的影片排期
    public String showDate;
    //终点页展示优先
    public boolean endShow;
    //是否显示角标
    public int isShowLogo;
    //是否可跳过
    public boolean canSkip;
    //启屏广告是否显示角标
    public boolean showLogo;
    //启屏广告播放时间
    public long duration;
    //启屏类型
    public int screenType;
    //启屏广告视频地址
    public String screenUrl;
    public Poster() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67a75ded7cf77efacfb4eb15d69f0143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67a75ded7cf77efacfb4eb15d69f0143");
            return;
        }
        // Only the five string fields get a non-null default; numeric fields stay 0 and booleans
        // false. If isSupport returned true above, these assignments are skipped and the strings
        // stay null.
        title = "";
        pic = "";
        url = "";
        showDate = "";
        screenUrl = "";
    }

    /**
     * Sets the same string defaults as the no-arg constructor, plus the id; every other field
     * keeps its zero or false default.
     */
    public Poster(long pId) {
        if (PatchProxy.isSupport(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "c0395d88ab87bf359067149e8df37c0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "c0395d88ab87bf359067149e8df37c0a");
            return;
        }
        title = "";
        pic = "";
        url = "";
        showDate = "";
        screenUrl = "";
        this.id = pId;
    }

    public Poster(long pId, String pTitle, int pType, long pStart, long pEnd, int pTimes, String pPic, String pUrl, int pTime, String pShowDate, boolean pEndShow, int pIsShowLogo, boolean pCanSkip, boolean pShowLogo, long pDuration, int pScreenType, String pScreenUrl) {
        // Of the 17 arguments, the four longs (id, start, end, duration) are boxed as Long and the
        // three booleans (endShow, canSkip, showLogo) become bytes. For example, endShow true and
        // canSkip false go in as 1 and 0; the int arguments are autoboxed.
        if (PatchProxy.isSupport(new Object[]{new Long(pId), pTitle, pType, new Long(pStart), new Long(pEnd), pTimes, pPic, pUrl, pTime, pShowDate, pEndShow ? (byte) 1 : (byte) 0, pIsShowLogo, pCanSkip ? (byte) 1 : (byte) 0, pShowLogo ? (byte) 1 : (byte) 0, new Long(pDuration), pScreenType, pScreenUrl}, this, changeQuickRedirect, false, "3d487a2699b362a35d61c17d36dd0944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pId), pTitle, pType, new Long(pStart), new Long(pEnd), pTimes, pPic, pUrl, pTime, pShowDate, pEndShow ? (byte) 1 : (byte) 0, pIsShowLogo, pCanSkip ? (byte) 1 : (byte) 0, pShowLogo ? (byte) 1 : (byte) 0, new Long(pDuration), pScreenType, pScreenUrl}, this, changeQuickRedirect, false, "3d487a2699b362a35d61c17d36dd0944");
            return;
        }
        // The string defaults are written and then overwritten by the arguments, so a null
        // argument still leaves its field null.
        this.title = "";
        this.pic = "";
        this.url = "";
        this.showDate = "";
        this.screenUrl = "";
        this.id = pId;
        this.title = pTitle;
        this.type = pType;
        // start and end are stored as given; nothing here requires start to come before end.
        this.start = pStart;
        this.end = pEnd;
        this.times = pTimes;
        this.pic = pPic;
        this.url = pUrl;
        this.time = pTime;
        this.showDate = pShowDate;
        this.endShow = pEndShow;
        // isShowLogo is an int while showLogo is a separate boolean; the two are stored
        // independently and neither is derived from the other.
        this.isShowLogo = pIsShowLogo;
        this.canSkip = pCanSkip;
        this.showLogo = pShowLogo;
        this.duration = pDuration;
        this.screenType = pScreenType;
        this.screenUrl = pScreenUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        // Like the other long-valued setters, it returns without changing id when isSupport is
        // true.
        if (PatchProxy.isSupport(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "8829bd07f9c4a7c4844074aacdc132cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "8829bd07f9c4a7c4844074aacdc132cd");
            return;
        }
        this.id = pId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        this.title = pTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int pType) {
        this.type = pType;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long pStart) {
        if (PatchProxy.isSupport(new Object[]{new Long(pStart)}, this, changeQuickRedirect, false, "75c1763fd1e770ea32ad1ff56cbf16dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pStart)}, this, changeQuickRedirect, false, "75c1763fd1e770ea32ad1ff56cbf16dd");
            return;
        }
        this.start = pStart;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long pEnd) {
        if (PatchProxy.isSupport(new Object[]{new Long(pEnd)}, this, changeQuickRedirect, false, "d923f80ae887f94ad7bfe3f007f3a74c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pEnd)}, this, changeQuickRedirect, false, "d923f80ae887f94ad7bfe3f007f3a74c");
            return;
        }
        this.end = pEnd;
    }

    public int getTimes() {
        return times;
    }

    /**
     * times and time are different fields: setTimes writes the int times and setTime writes the
     * int time.
     */
    public void setTimes(int pTimes) {
        this.times = pTimes;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pPic) {
        this.pic = pPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int pTime) {
        this.time = pTime;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String pShowDate) {
        this.showDate = pShowDate;
    }

    public boolean getEndShow() {
        return endShow;
    }

    public void setEndShow(boolean pEndShow) {
        this.endShow = pEndShow;
    }

    public int getIsShowLogo() {
        return isShowLogo;
    }

    public void setIsShowLogo(int pIsShowLogo) {
        this.isShowLogo = pIsShowLogo;
    }

    public boolean getCanSkip() {
        return canSkip;
    }

    public void setCanSkip(boolean pCanSkip) {
        this.canSkip = pCanSkip;
    }

    public boolean getShowLogo() {
        return showLogo;
    }

    /**
     * The parameter name shadows the field, hence this.showLogo.
     */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long durationVar) {
        // durationVar is boxed for the dispatch array; on the dispatch path duration keeps its
        // previous value.
        if (PatchProxy.isSupport(new Object[]{new Long(durationVar)}, this, changeQuickRedirect, false, "c916bcd8126b45861b8ee316db204cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(durationVar)}, this, changeQuickRedirect, false, "c916bcd8126b45861b8ee316db204cba");
            return;
        }
        this.duration = durationVar;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenTypeVar) {
        this.screenType = screenTypeVar;
    }

    public String getScreenUrl() {
        return screenUrl;
    }

    /**
     * Plain assignment; unlike setDuration, this setter never consults PatchProxy.
     */
    public void setScreenUrl(String screenUrlVar) {
        this.screenUrl = screenUrlVar;
    } }
