/*
 * An RxJava mapping function that casts each item to a card bin check result wrapper and emits
 * what the activity's checkPromotion returns for it.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;

import rx.functions.Func1;

public final class CardBinWrapperMapper implements Func1 {
    public final CardBinCheckActivity activity;

    private CardBinWrapperMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinWrapperMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // An item of any other type throws ClassCastException, which map delivers to the
        // subscriber's error path.
        return this.activity.checkPromotion((CardBinCheckResultWrapper) obj);
    }
}
