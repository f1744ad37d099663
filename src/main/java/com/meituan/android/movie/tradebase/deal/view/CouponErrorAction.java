/*
 * Rx error callback for CouponDialog.loadCoupons; it casts the delivered object to Throwable and
 * hands it to CouponDialog.callShowError.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class CouponErrorAction implements Action1 {
    public final CouponDialog owner;

    public CouponErrorAction(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        CouponDialog.callShowError(owner, (Throwable) o);
    }

}
