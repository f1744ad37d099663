package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the count the user changes.
 */
public interface CountChangeIntent<T> {
    Observable<T> countChanges();
}
