/*
 * An RxJava item consumer that casts each emitted value to Boolean and passes it to the activity's
 * finishOnSuccess.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinFlagAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinFlagAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinFlagAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // An item that is not a Boolean throws ClassCastException here, inside the subscriber.
        this.activity.finishOnSuccess((Boolean) obj);
    }
}
