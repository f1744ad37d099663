/*
 * An RxJava side-effect action that ignores the item it receives and tells the activity to show
 * its submitting dialog.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CardBinTextAction implements Action1 {
    public final CardBinCheckActivity activity;

    private CardBinTextAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinTextAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The argument is unused, so the action runs the same way for any item, including null.
        this.activity.showSubmittingDialog();
    }
}
