/*
 * Consumes each emitted Integer by forwarding it with the held presenter to accessOnIntegerEvent.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class MoviePayIntegerAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayIntegerAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // The cast keeps the boxed Integer, so null is passed on rather than unboxed.
        MoviePayOrderPresenter.accessOnIntegerEvent(this.presenter, (Integer) value);
    }
}
