/*
 * An RxJava item consumer that casts each emitted value to a card bin check result wrapper and
 * hands it to the activity's onCardBinCheckResult.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;

import rx.functions.Action1;

public final class CardBinInfoAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinInfoAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinInfoAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Items of any other type throw ClassCastException inside the subscriber rather than being
        // skipped.
        this.activity.onCardBinCheckResult((CardBinCheckResultWrapper) obj);
    }
}
