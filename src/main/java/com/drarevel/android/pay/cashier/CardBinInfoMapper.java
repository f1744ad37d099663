/*
 * A stateless RxJava mapping function, shared as a single instance, that casts each item to a card
 * number result and emits what CardBinCheckActivity.cardNumberOf returns for it.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinInfoMapper implements Func1 {
    public static final CardBinInfoMapper instance = new CardBinInfoMapper();

    private CardBinInfoMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return CardBinCheckActivity.cardNumberOf((CardBinCheckActivity.CardNumberResult) obj);
    }
}
