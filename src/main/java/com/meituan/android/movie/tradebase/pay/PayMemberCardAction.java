/*
 * Rx consumer that forwards each member card item to accessOnMemberCardSelected on the bound
 * presenter. A wrong type throws ClassCastException at the cast, and null goes through unchanged.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;

import rx.functions.Action1;

public final class PayMemberCardAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayMemberCardAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnMemberCardSelected(presenter, (MemberCardItemBean) value);
    }
}
