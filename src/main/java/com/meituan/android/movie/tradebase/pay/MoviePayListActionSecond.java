/*
 * Consumes each emitted List by forwarding it with the held presenter to
 * accessPublishMemberCardCoupons.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Action1;

public final class MoviePayListActionSecond implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListActionSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object seats) {
        // Only the List type is checked here, and the element types are not checked.
        MoviePayOrderPresenter.accessPublishMemberCardCoupons(this.presenter, (List) seats);
    }
}
