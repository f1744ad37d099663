/*
 * Action1 that forwards each emitted Void to onActionClick on the held DivineCouponDialog, whereas
 * PresenterCompleteAction targets onButtonClick instead.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class PresenterSuccessAction implements Action1 {
    public final DivineCouponDialog presenter;

    public PresenterSuccessAction(DivineCouponDialog divineCouponDialog) {
        this.presenter = divineCouponDialog;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onActionClick((Void) obj);
    }
}
