/*
 * Rx transformer that hands each upstream Observable to attachErrorHandler and returns whatever
 * that method builds as the composed stream.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.Observable;

public final class ObservableTransformer implements Observable.Transformer {
    public final MovieOrderDetailFragment presenter;

    public ObservableTransformer(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.attachErrorHandler((Observable) obj);
    }
}
