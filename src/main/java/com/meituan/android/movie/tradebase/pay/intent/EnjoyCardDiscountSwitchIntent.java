package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the balance cards chosen when the user switches the discount.
 */
public interface EnjoyCardDiscountSwitchIntent<T> {
    Observable<T> switchEnjoyCardDiscountIntent();
}
