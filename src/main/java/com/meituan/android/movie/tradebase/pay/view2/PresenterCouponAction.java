/*
 * Action1 that hands each emitted MovieActivityCouponBean to onCouponResult on the
 * DivineCouponDialog supplied at construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.MovieActivityCouponBean;

import rx.functions.Action1;

public final class PresenterCouponAction implements Action1 {
    public final DivineCouponDialog presenter;

    public PresenterCouponAction(DivineCouponDialog divineCouponDialog) {
        this.presenter = divineCouponDialog;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Any other element type throws ClassCastException before the dialog is reached.
        this.presenter.onCouponResult((MovieActivityCouponBean) obj);
    }
}
