/*
 * An RxJava mapping function that casts each item to String and emits whatever the activity's
 * requestPayment returns for it.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinStringMapper implements Func1 {
    public final CardBinCheckActivity activity;

    private CardBinStringMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinStringMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The activity's method is called once per item, so every emitted string starts its own
        // payment request.
        return this.activity.requestPayment((String) obj);
    }
}
