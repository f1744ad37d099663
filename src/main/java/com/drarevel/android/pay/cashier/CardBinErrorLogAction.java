/*
 * An RxJava error consumer that casts the error it receives to Throwable and passes it to the
 * activity's logPayDetailError.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinErrorLogAction implements Action1 {
    /**
     * The action keeps a strong reference to the activity for as long as the subscription holds
     * it.
     */
    public final CardBinCheckActivity activity;

    private CardBinErrorLogAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinErrorLogAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.activity.logPayDetailError((Throwable) obj);
    }
}
