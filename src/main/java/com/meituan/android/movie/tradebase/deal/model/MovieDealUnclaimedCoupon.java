/*
 * Serializable page of unclaimed coupons with a lastPage flag.
 * MovieDealCouponInfo.getUnclaimedCouponList sets couponSourceType 2 on the list items before
 * returning them.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieDealUnclaimedCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean lastPage;
    public List<CouponItemInfo> list;

    public MovieDealUnclaimedCoupon() {
    }
}
