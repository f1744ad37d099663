/*
 * Subscriber for BalanceCardAdapter selections: each emitted value is cast to List and passed to
 * BalanceCardDialog.onSelectionChanged, which re-emits it on the dialog's subject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import java.util.List;

import rx.functions.Action1;

public final class SelectionAction implements Action1 {
    public final BalanceCardDialog dialog;

    public SelectionAction(BalanceCardDialog balanceCardDialog) {
        this.dialog = balanceCardDialog;
    }

    @Override
    public final void call(Object obj) {
        BalanceCardDialog.onSelectionChanged(this.dialog, (List) obj);
    }
}
