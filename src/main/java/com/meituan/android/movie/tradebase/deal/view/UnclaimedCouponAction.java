/*
 * Rx callback that casts each emitted value to MovieDealUnclaimedCoupon and passes it to the
 * owning MovieDealCouponDialog's onUnclaimedLoaded; a value of another type fails the cast.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;

import rx.functions.Action1;

public final class UnclaimedCouponAction implements Action1 {
    public final MovieDealCouponDialog owner;

    public UnclaimedCouponAction(MovieDealCouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        owner.onUnclaimedLoaded((MovieDealUnclaimedCoupon) o);
    }

}
