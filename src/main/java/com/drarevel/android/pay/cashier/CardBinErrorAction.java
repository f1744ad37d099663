/*
 * An RxJava error consumer that casts the error it receives to Throwable and passes it to the
 * activity's onPayFailure.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinErrorAction implements Action1 {
    /**
     * The action keeps a strong reference to the activity for as long as the subscription holds
     * it.
     */
    public final CardBinCheckActivity activity;

    private CardBinErrorAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinErrorAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.activity.onPayFailure((Throwable) obj);
    }
}
