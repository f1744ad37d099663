/*
 * Holds one day's screening data for a movie as plain fields filled from outside: the date, a
 * preferential flag, a hasShow flag, the PList entries and preInfo, plus transient links to the
 * next Show and its Movie. The derived checks hasShow, hasVipPrice, isDiscountDate and hasPlist
 * read those fields on each call and store nothing. getMgeStr turns the PList entries into a JSON
 * array with Gson. Most methods first ask PatchProxy whether a redirect handles the call and, if
 * so, return its result instead of running their own body.
 */
package com.drarevel.android.cinema.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Show implements Serializable {
    /**
     * isDiscountDate compares preferential with this value, so any other value, including the int
     * default 0, counts as not a discount date.
     */
    public static final int IS_PREFERENTIAL = 1;
    /**
     * When PatchProxy.isSupport accepts this static redirect, the guarded methods return
     * PatchProxy.accessDispatch's result and skip their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日期
     */
    public String showDate;

    /**
     * 是否优惠日 1:是
     */
    public int preferential;

    public List<PList> plist;

    public List<PreInfo> preInfo;

    /**
     * 是否有场次  1是有
     */
    public int hasShow;

    /**
     * Transient, so Java serialization leaves it out and it is null after deserialization; Gson
     * also skips transient fields by default.
     */
    public transient Show nextShow;

    public transient Movie movie;

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public List<PList> getPlist() {
        return plist;
    }

    public void setPlist(List<PList> plist) {
        this.plist = plist;
    }

    public List<PreInfo> getPreInfo() {
        return preInfo;
    }

    public void setPreInfo(List<PreInfo> preInfo) {
        this.preInfo = preInfo;
    }

    public boolean hasShow() {
        // Only the exact value 1 counts as having screenings.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54acb3fe09c5ed80526e35bbed1d1375", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54acb3fe09c5ed80526e35bbed1d1375")).booleanValue();
        }
        return hasShow == 1;
    }

    public boolean hasVipPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b0a6fb59f215321bdc1b922bb820097", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b0a6fb59f215321bdc1b922bb820097")).booleanValue();
        }
        // A null plist ends the loop at once and gives false; otherwise the method returns true at
        // the first PList reporting a VIP price.
        for (int i = 0; plist != null && i < plist.size(); i++) {
            if (plist.get(i).hasVipPrice()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDiscountDate() {
        return preferential == IS_PREFERENTIAL;
    }

    public boolean hasPlist() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e2a98167610e5183410a6551809e272", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e2a98167610e5183410a6551809e272")).booleanValue();
        }
        // Null and empty lists are both treated as having no entries.
        return plist != null && !plist.isEmpty();
    }

    public Show getNextShow() {
        return nextShow;
    }

    public void setNextShow(Show nextShow) {
        this.nextShow = nextShow;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public String getMgeStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "579ba55ebb6c5abe64e4536eb5bfbcfe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "579ba55ebb6c5abe64e4536eb5bfbcfe");
        }
        // A null or empty plist gives the string "[]".
        Gson gson = new Gson();
        List<Object> items = new ArrayList<>();
        if (plist != null && plist.size() > 0) {
            // Each entry becomes one map with show_id and price, and the Show-level preferential
            // value is repeated in every entry; HashMap gives no fixed key order in the JSON.
            for (PList p : plist) {
                Map<String, Object> map = new HashMap<>();
                map.put("show_id", p.seqNo);
                map.put("price", p.sellPr);
                // TextUtils.isEmpty is true for both null and "", and then the vip_price key is
                // left out of that entry.
                if (!TextUtils.isEmpty(p.vipPrice)) {
                    map.put("vip_price", p.vipPrice);
                }
                map.put("preferential", preferential);
                items.add(map);
            }
        }
        return gson.toJson(items);
    }

}
