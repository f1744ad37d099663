package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

/**
 * Rx mapping function that returns whatever fetchUnclaimedForRetry gives
 * for each emitted value.
 */
public final class CouponMapFunc implements Func1 {
    public final MovieDealCouponDialog owner;

    public CouponMapFunc(MovieDealCouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        return owner.fetchUnclaimedForRetry(o);
    }

}
