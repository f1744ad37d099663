/*
 * Serializable model of one show date for a movie: its price lists, preferential offers, label
 * images and integer flags. The movie and nextShow links are transient, so Java serialization
 * drops them and they read null afterwards until set again. nextShow lets Shows form a chain. Flag
 * getters compare int fields against 1 and guard the nullable lists, returning false or null
 * instead of throwing.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class Show implements Serializable {
    /**
     * Value of preferential that marks a discount date. isDiscountDate compares against the
     * literal 1, so the two must stay equal.
     */
    public static final int IS_PREFERENTIAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int hasShow;
    public List<XuanFaLabelVO> labelResource;
    public transient Movie movie;
    public transient Show nextShow;
    public List<PList> plist;
    public List<PreInfo> preInfo;
    public int preferential;
    public Movie.PreferentialTag preferentialTag;
    public String showDate;

    public String getShowDate() {
        return this.showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getPreferential() {
        return this.preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public List<PList> getPlist() {
        return this.plist;
    }

    public void setPlist(List<PList> plist) {
        this.plist = plist;
    }

    public List<PreInfo> getPreInfo() {
        return this.preInfo;
    }

    public void setPreInfo(List<PreInfo> preInfo) {
        this.preInfo = preInfo;
    }

    public boolean isDiscountDate() {
        return this.preferential == 1;
    }

    public boolean hasPlist() {
        // A replacement registered in changeQuickRedirect wins, as in the other guarded methods
        // here. Otherwise this is true only for a non-null, non-empty plist.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4669408)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4669408)).booleanValue() : (this.plist == null || this.plist.isEmpty()) ? false : true;
    }

    public Show getNextShow() {
        return this.nextShow;
    }

    public void setNextShow(Show nextShow) {
        this.nextShow = nextShow;
    }

    public Movie getMovie() {
        return this.movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public XuanFaLabelVO.ImageVO getPicImg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5831571)) {
            return (XuanFaLabelVO.ImageVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5831571);
        }
        // Only the first label is read. A null or empty list, or a null first entry, gives null,
        // and a first entry whose picImg is null also returns null.
        if (this.labelResource == null || this.labelResource.size() == 0 || this.labelResource.get(0) == null) {
            return null;
        }
        return this.labelResource.get(0).picImg;
    }

    /**
     * Returns an empty string rather than null when no tag is set, and getPreferentialTagText does
     * the same.
     */
    public String getPreferentialTagBgColor() {
        Movie.PreferentialTag preferentialTag = this.preferentialTag;
        return preferentialTag != null ? preferentialTag.tagColor : "";
    }

    public String getPreferentialTagText() {
        Movie.PreferentialTag preferentialTag = this.preferentialTag;
        return preferentialTag != null ? preferentialTag.tag : "";
    }

    public boolean hasShow() {
        // hasShow is an int flag, and only the value 1 means true; 0, 2 or negative values all
        // read as false.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6371471)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6371471)).booleanValue() : this.hasShow == 1;
    }

    /**
     * True as soon as any PList reports a VIP price. A null plist gives false.
     */
    public boolean hasVipPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6398306)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6398306)).booleanValue();
        }
        // The null check sits in the loop condition, so a null plist ends the loop at once.
        // hasVipPrice is called directly on each element, so elements are expected to be non-null.
        for (int i = 0; this.plist != null && i < this.plist.size(); i++) {
            if (this.plist.get(i).hasVipPrice()) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowPreferentialTag() {
        // Same rule as PreInfo.isShowTag: both the tag text and its colour must be non-empty, and
        // a null preferentialTag gives false.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4064292)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4064292)).booleanValue() : (this.preferentialTag == null || TextUtils.isEmpty(this.preferentialTag.tag) || TextUtils.isEmpty(this.preferentialTag.tagColor)) ? false : true;
    }
}
