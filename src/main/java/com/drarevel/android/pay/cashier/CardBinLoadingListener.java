/*
 * Retries the card bin check from a loading layout's error view: on click it resets the layout's
 * state and pushes a new item into the activity's checkSubject.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;

public final class CardBinLoadingListener implements LoadingLayoutBase.ErrorLayoutClickListener {
    public final CardBinCheckActivity activity;

    private CardBinLoadingListener(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static LoadingLayoutBase.ErrorLayoutClickListener create(CardBinCheckActivity cardBinCheckActivity) {
        return new CardBinLoadingListener(cardBinCheckActivity);
    }

    @Override
    public final void onErrorClick(LoadingLayoutBase error) {
        // The layout's state is set to 0 before the new item is emitted, so the error view is
        // replaced before any work that the emission starts.
        error.setState(0);
        // The emitted value is null and carries no data; it only wakes whatever subscribes to
        // checkSubject.
        this.activity.checkSubject.onNext(null);
    }
}
