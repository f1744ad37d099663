package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the taps on a deal's guide (detail) text.
 */
public interface DealStateSource<T> {
    Observable<T> discountGuideIntent();
}
