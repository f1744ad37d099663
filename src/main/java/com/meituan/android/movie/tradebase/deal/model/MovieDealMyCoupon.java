/*
 * Serializable wrapper for the user's own coupons. MovieDealCouponInfo.getMyCouponList reads its
 * list, sets each item's couponSourceType to 1 and returns it.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieDealMyCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CouponItemInfo> list;

    public MovieDealMyCoupon() {
    }
}
