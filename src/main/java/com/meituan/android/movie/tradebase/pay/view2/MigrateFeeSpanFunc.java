/*
 * Rx Func0 handed to SpannedTextBuilder in MigratePopupDialog.bindData; each call returns the fee
 * highlight span built by MigratePopupDialog.getFeeSpan.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class MigrateFeeSpanFunc implements Func0 {
    public final MigratePopupDialog dialog;

    public MigrateFeeSpanFunc(MigratePopupDialog migratePopupDialog) {
        this.dialog = migratePopupDialog;
    }

    @Override // rx.functions.Func0
    public final Object call() {
        return MigratePopupDialog.getFeeSpan(this.dialog);
    }
}
