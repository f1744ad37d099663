/*
 * A single stateless raw Transformer, shared through INSTANCE, that hands any Observable to
 * RxSchedulers.applyIoToMain.
 */
package com.meituan.android.movie.tradebase.common;

import rx.Observable;

final class IoToMainTransformer implements Observable.Transformer {

    static final IoToMainTransformer INSTANCE = new IoToMainTransformer();

    @SuppressWarnings("unchecked")
    @Override
    public final Object call(Object upstream) {
        return RxSchedulers.applyIoToMain((Observable) upstream);
    }
}
