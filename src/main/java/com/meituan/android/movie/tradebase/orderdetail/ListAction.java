/*
 * Rx callback that casts each emitted value to a raw List and passes it to showSlidebarAd; the
 * element types are not checked here.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import java.util.List;

import rx.functions.Action1;

public final class ListAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public ListAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showSlidebarAd((List) obj);
    }
}
