/*
 * Action1 that forwards each emitted value to onButtonClick on the DivineCouponDialog given at
 * construction; the cast to Void lets only null through.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class PresenterCompleteAction implements Action1 {
    public final DivineCouponDialog presenter;

    public PresenterCompleteAction(DivineCouponDialog divineCouponDialog) {
        this.presenter = divineCouponDialog;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onButtonClick((Void) obj);
    }
}
