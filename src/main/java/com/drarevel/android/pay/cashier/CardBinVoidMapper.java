/*
 * An RxJava mapping function that ignores its input and emits what the activity's
 * requestCardBinCheck returns, so each trigger starts a new check.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinVoidMapper implements Func1 {
    public final CardBinCheckActivity activity;

    private CardBinVoidMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinVoidMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The item's value plays no part; a null trigger works the same as any other item.
        return this.activity.requestCardBinCheck();
    }
}
