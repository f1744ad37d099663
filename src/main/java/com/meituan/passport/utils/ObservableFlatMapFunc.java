/*
 * Shared stateless Func1 for the flatMap in ReactiveUtils.combinePrelogin: it casts its argument
 * to Observable and returns ReactiveUtils.wrapObservable of it.
 */
package com.meituan.passport.utils;

import rx.Observable;
import rx.functions.Func1;

public final class ObservableFlatMapFunc implements Func1 {

    public static final ObservableFlatMapFunc INSTANCE = new ObservableFlatMapFunc();

    @Override
    public final Object call(Object observable) {
        return ReactiveUtils.wrapObservable((Observable) observable);
    }
}
