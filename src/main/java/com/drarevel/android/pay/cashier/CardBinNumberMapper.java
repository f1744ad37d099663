/*
 * An RxJava mapping function that casts each item to String and emits the result of the activity's
 * checkCardNumber for that text.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinNumberMapper implements Func1 {
    public final CardBinCheckActivity activity;

    private CardBinNumberMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinNumberMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The activity is read at call time, so each emitted string is checked against the
        // activity's current state.
        return this.activity.checkCardNumber((String) obj);
    }
}
