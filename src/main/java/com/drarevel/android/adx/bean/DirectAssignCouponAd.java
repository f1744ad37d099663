/*
 * BaseAdConfig subtype carrying a list of AssignCouponShowInfo entries, integer delay and count
 * values, a URL string and a nested Theme.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DirectAssignCouponAd extends BaseAdConfig {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public List<AssignCouponShowInfo> couponList;
    public int delayOffTime;
    public int leftCount;
    public String myCouponListUrl;
    public Theme theme;

    /**
     * Static nested, so it can be created without a DirectAssignCouponAd instance; holds one int
     * and one string.
     */
    public static class Theme {
        public static transient ChangeQuickRedirect changeQuickRedirect;
        public int backColor;
        public String headMap;
    }
}
