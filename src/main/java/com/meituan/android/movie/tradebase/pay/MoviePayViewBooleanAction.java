/*
 * Consumes each emitted Boolean, passing it with the presenter and the DivineCouponDialog captured
 * at construction to accessOnDivineCouponResult.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.DivineCouponDialog;

import rx.functions.Action1;

public final class MoviePayViewBooleanAction implements Action1 {
    public final MoviePayOrderPresenter presenter;
    /**
     * This is the dialog given to the constructor, and it is sent along with every emitted value.
     */
    public final DivineCouponDialog view;

    public MoviePayViewBooleanAction(MoviePayOrderPresenter presenter, DivineCouponDialog view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void call(Object selected) {
        // A null Boolean is passed as null, because the cast does not unbox.
        MoviePayOrderPresenter.accessOnDivineCouponResult(this.presenter, this.view, (Boolean) selected);
    }
}
