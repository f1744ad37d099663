/*
 * Field-only holder for one element of DirectAssignCouponAd.couponList, with integer ids and types
 * plus display strings such as title, value and expire.
 */
package com.drarevel.android.adx.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class AssignCouponShowInfo {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public int activityId;
    public int batchId;
    public String couponTheme;
    public int couponType;
    public String expire;
    public String prefixValue;
    public String priceLimit;
    public int productType;
    public String title;
    public String toUserUrl;
    public String value;
}
