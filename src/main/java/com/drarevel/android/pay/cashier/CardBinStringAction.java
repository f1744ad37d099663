/*
 * An RxJava item consumer that casts each emitted value to String and passes it to the activity's
 * finishOnUnionPay.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinStringAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinStringAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinStringAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // A non-String item throws ClassCastException here, inside the subscriber.
        this.activity.finishOnUnionPay((String) obj);
    }
}
