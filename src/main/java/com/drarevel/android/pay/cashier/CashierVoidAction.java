/*
 * An RxJava side-effect action that ignores its item, clears the activity's pay logger, and then
 * shows a progress indicator with the submitting text.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierVoidAction implements Action1 {
    public final CashierActivity activity;

    private CashierVoidAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierVoidAction(cashierActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The logger is reset first, so anything recorded from here on belongs to the submission
        // that is starting.
        this.activity.payLogger.reset();
        // The label comes from the cashier_submitting string resource, resolved through the
        // activity.
        this.activity.loadingHelper.showProgress(this.activity.getString(R.string.cashier_submitting));
    }
}
