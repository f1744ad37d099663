/*
 * Consumes each emitted List by forwarding it, untyped, with the held presenter to
 * accessPublishDealCoupons.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Action1;

public final class MoviePayListAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object seats) {
        // The raw List cast checks only that the item is a List, not the type of its elements.
        MoviePayOrderPresenter.accessPublishDealCoupons(this.presenter, (List) seats);
    }
}
