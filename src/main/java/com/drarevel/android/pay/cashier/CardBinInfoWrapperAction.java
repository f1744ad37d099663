/*
 * An RxJava item consumer that casts each emitted value to a card bin info wrapper and hands it to
 * the activity's showCardBinInfo for display.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;

import rx.functions.Action1;

public final class CardBinInfoWrapperAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinInfoWrapperAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinInfoWrapperAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Items of any other type throw ClassCastException inside the subscriber rather than being
        // skipped.
        this.activity.showCardBinInfo((CardBinCheckInfoWrapper) obj);
    }
}
