/*
 * Holds one claimed coupon's row data until the claim request emits, then passes that data and the
 * response to the dialog's onClaimSuccess.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;

import java.util.Map;

import rx.functions.Action1;

/**
 * Result of one coupon claim in MovieDealCouponDialog, handed back with the claimed row.
 */
public final class ClaimSuccessAction implements Action1 {
    public final MovieDealCouponDialog owner;
    public final CouponItemInfo couponItem;
    /**
     * A raw Map, handed through to onClaimSuccess untouched.
     */
    public final Map values;
    public final int position;
    public final CouponItemView itemView;

    public ClaimSuccessAction(MovieDealCouponDialog owner, CouponItemInfo couponItem, Map values, int position, CouponItemView itemView) {
        this.owner = owner;
        this.couponItem = couponItem;
        this.values = values;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public final void call(Object o) {
        // Action1 is used raw, so the value arrives as Object; anything other than a
        // MovieDealCouponDrawInfo fails this cast with a ClassCastException.
        owner.onClaimSuccess(couponItem, values, position, itemView, (MovieDealCouponDrawInfo) o);
    }
}
