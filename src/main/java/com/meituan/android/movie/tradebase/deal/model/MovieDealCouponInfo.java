/*
 * Holds a deal page's two coupon sources and hands each out as a list of CouponItemInfo marked
 * with where it came from. getMyCouponList sets couponSourceType to 1 on its items, and
 * getUnclaimedCouponList sets it to 2. Both getters write into the shared item objects on every
 * call. Each returns the stored list itself, or a new empty list when the source or its list is
 * absent. Before its own body runs, each method asks PatchProxy.isSupport; when that is true, the
 * call goes to PatchProxy.accessDispatch and the body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieDealCouponInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDealMyCoupon myCoupon;
    public MovieDealUnclaimedCoupon unclaimedCoupon;

    /**
     * The argument order is unclaimed coupons first, then the user's own, which is the reverse of
     * the field order.
     */
    public MovieDealCouponInfo(MovieDealUnclaimedCoupon dealUnclaimedCoupon, MovieDealMyCoupon myCoupon2) {
        Object[] objArr = new Object[]{dealUnclaimedCoupon, myCoupon2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15783738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15783738);
            return;
        }
        this.myCoupon = myCoupon2;
        this.unclaimedCoupon = dealUnclaimedCoupon;
    }

    /**
     * A null myCoupon and an empty list both give a fresh ArrayList, so adding to that result
     * never reaches myCoupon.
     */
    public List<CouponItemInfo> getMyCouponList() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13117020)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13117020);
        } else if (this.myCoupon == null || ListUtils.isListEmpty(this.myCoupon.list)) {
            return new ArrayList<>();
        } else {
            // Mark every coupon as coming from the user's own coupons
            for (CouponItemInfo couponItemInfo : this.myCoupon.list) {
                couponItemInfo.couponSourceType = 1;
            }
            // The same list object is returned, so a caller that modifies it changes myCoupon.list
            // as well.
            return this.myCoupon.list;
        }
    }

    public List<CouponItemInfo> getUnclaimedCouponList() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7430800)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7430800);
        } else if (this.unclaimedCoupon == null || ListUtils.isListEmpty(this.unclaimedCoupon.list)) {
            return new ArrayList<>();
        } else {
            // Mark every coupon as coming from the unclaimed coupons
            for (CouponItemInfo couponItemInfo : this.unclaimedCoupon.list) {
                couponItemInfo.couponSourceType = 2;
            }
            return this.unclaimedCoupon.list;
        }
    }
}
