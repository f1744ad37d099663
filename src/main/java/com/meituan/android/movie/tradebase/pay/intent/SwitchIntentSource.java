package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the card switch the user makes.
 */
public interface SwitchIntentSource<T> {
    Observable<T> discountCardUnionPaySwitchIntent();
}
