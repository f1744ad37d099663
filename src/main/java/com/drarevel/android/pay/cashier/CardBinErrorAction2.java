/*
 * An RxJava error consumer that casts the error it receives to Throwable and passes it to the
 * activity's onCardInfoError.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinErrorAction2 implements Action1 {
    /**
     * The action keeps a strong reference to the activity for as long as the subscription holds
     * it.
     */
    public final CardBinCheckActivity activity;

    private CardBinErrorAction2(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinErrorAction2(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.activity.onCardInfoError((Throwable) obj);
    }
}
