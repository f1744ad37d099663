/*
 * Adapts an RxJava Action1 callback to CardBinCheckActivity: create wraps the activity, and each
 * emitted value is cast to PayHelper.PayResult and handed to onPayFinished.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinCheckAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinCheckAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinCheckAction(cardBinCheckActivity);
    }

    @Override
    public final void call(Object obj) {
        // A value of any other type fails this cast with ClassCastException before the activity is
        // called.
        this.activity.onPayFinished((com.drarevel.android.pay.cashier.PayHelper.PayResult) obj);
    }
}
