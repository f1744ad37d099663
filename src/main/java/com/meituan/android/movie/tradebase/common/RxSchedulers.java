/*
 * Makes an Observable subscribe on the io scheduler and emit on the Android main thread, either
 * directly or through a shared Transformer.
 */
package com.meituan.android.movie.tradebase.common;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxSchedulers {

    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        // One instance serves every T through an unchecked raw conversion.
        return IoToMainTransformer.INSTANCE;
    }

    private static Observable applySchedulers(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable applyIoToMain(Observable upstream) {
        return applySchedulers(upstream);
    }

}
