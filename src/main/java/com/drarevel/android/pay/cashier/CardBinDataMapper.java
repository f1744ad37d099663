/*
 * A stateless RxJava mapping function, shared as a single instance, that casts each item to a card
 * number result and emits whatever CardBinCheckActivity.isValid returns for it.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinDataMapper implements Func1 {
    public static final CardBinDataMapper instance = new CardBinDataMapper();

    private CardBinDataMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // An item of any other type throws ClassCastException, which RxJava's map delivers to the
        // subscriber's error path.
        return CardBinCheckActivity.isValid((CardBinCheckActivity.CardNumberResult) obj);
    }
}
