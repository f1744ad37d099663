/*
 * Action1 that routes each emitted Throwable to showError on the DivineCouponDialog given at
 * construction, so it fits as a subscription's error handler.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class PresenterErrorAction implements Action1 {
    public final DivineCouponDialog presenter;

    public PresenterErrorAction(DivineCouponDialog divineCouponDialog) {
        this.presenter = divineCouponDialog;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.showError((Throwable) obj);
    }
}
