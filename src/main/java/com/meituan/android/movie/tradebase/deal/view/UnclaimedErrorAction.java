/*
 * Rx error callback that casts the delivered object to Throwable and passes it to the owning
 * MovieDealCouponDialog's onLoadError.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class UnclaimedErrorAction implements Action1 {
    public final MovieDealCouponDialog owner;

    public UnclaimedErrorAction(MovieDealCouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        owner.onLoadError((Throwable) o);
    }

}
