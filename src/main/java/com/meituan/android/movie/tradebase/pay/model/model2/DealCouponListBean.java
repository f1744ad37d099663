/*
 * Splits the coupons for a deal into two lists of MovieCouponItemBean, one for unclaimed and one
 * for available coupons.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DealCouponListBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MovieCouponItemBean> unclaimedCouponList;
    public List<MovieCouponItemBean> availableCouponList;
}
