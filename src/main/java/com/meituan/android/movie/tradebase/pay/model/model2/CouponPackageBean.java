/*
 * Groups a module title, a description, an optional tip and a list of coupon package items; it is
 * a data holder with no logic.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CouponPackageBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CouponPackageItemBean> couponPackageList;
    public String desc;
    public String moduleTitle;

    public CouponPackageTipBean couponPackageTip;

}
