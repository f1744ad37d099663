/*
 * Consumes each emitted MemberCardView.CardClickEvent by forwarding it with the held presenter to
 * accessHandleRoute, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;

import rx.functions.Action1;

public final class MoviePayViewModelAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayViewModelAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        // Any item that is not a CardClickEvent throws ClassCastException here.
        MoviePayOrderPresenter.accessHandleRoute(this.presenter, (MemberCardView.CardClickEvent) obj);
    }
}
