/*
 * Groups movie tags into four independent lists (area, type, time and hot), each with its own
 * getter and setter. The lists share no state and are never merged.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieTagListBean {
    /**
     * These four constants number the tag kinds 1 to 4, and each matches one list field below. The
     * accessors neither read nor check them.
     */
    public static final int AREA_TAG = 1;
    public static final int HOT_TAG = 4;
    public static final int TIME_TAG = 3;
    public static final int TYPE_TAG = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieTagBean> areaList;
    public List<MovieTagBean> hotList;
    public List<MovieTagBean> timeList;
    public List<MovieTagBean> typeList;

    public List<MovieTagBean> getAreaList() {
        return this.areaList;
    }

    /**
     * The setter stores the caller's list reference as it is, with no copy and no null check. The
     * other three setters behave the same way.
     */
    public void setAreaList(List<MovieTagBean> areaList) {
        this.areaList = areaList;
    }

    public List<MovieTagBean> getTypeList() {
        return this.typeList;
    }

    public void setTypeList(List<MovieTagBean> typeList) {
        this.typeList = typeList;
    }

    public List<MovieTagBean> getTimeList() {
        return this.timeList;
    }

    public void setTimeList(List<MovieTagBean> timeList) {
        this.timeList = timeList;
    }

    public List<MovieTagBean> getHotList() {
        return this.hotList;
    }

    public void setHotList(List<MovieTagBean> hotList) {
        this.hotList = hotList;
    }
}
