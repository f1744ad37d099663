/*
 * Rx error callback for a coupon claim: casts the received Object to Throwable and passes it to
 * the dialog's onClaimError.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class ClaimErrorAction implements Action1 {
    public final MovieDealCouponDialog host;

    public ClaimErrorAction(MovieDealCouponDialog movieDealCouponDialog) {
        this.host = movieDealCouponDialog;
    }

    @Override
    public final void call(Object obj) {
        this.host.onClaimError((Throwable) obj);
    }
}
