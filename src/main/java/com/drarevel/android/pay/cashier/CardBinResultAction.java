/*
 * An RxJava item consumer that casts each emitted value to a card number result and passes it to
 * the activity's showCardNumberError.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinResultAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinResultAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinResultAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The whole result is passed on, not just a flag, so the activity chooses from its
        // contents what to show.
        this.activity.showCardNumberError((CardBinCheckActivity.CardNumberResult) obj);
    }
}
