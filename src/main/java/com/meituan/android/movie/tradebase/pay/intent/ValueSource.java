package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the values a form view takes as the user changes it.
 */
public interface ValueSource<T> {
    Observable<T> valueChanges();
}
