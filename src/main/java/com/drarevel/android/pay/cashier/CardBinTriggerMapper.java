/*
 * An RxJava mapping function that ignores its input and emits what the activity's readCardNumber
 * returns at that moment.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinTriggerMapper implements Func1 {
    public final CardBinCheckActivity activity;

    private CardBinTriggerMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinTriggerMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Because the input is unused, any trigger item, null included, leads to a fresh read of
        // the card number.
        return this.activity.readCardNumber();
    }
}
