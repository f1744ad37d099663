/*
 * Callback BalanceCardAdapter uses for unavailable-card reasons: each value is cast to String and
 * shown by BalanceCardDialog.showMessage.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class DialogMessageAction implements Action1 {
    public final BalanceCardDialog dialog;

    public DialogMessageAction(BalanceCardDialog balanceCardDialog) {
        this.dialog = balanceCardDialog;
    }

    @Override
    public final void call(Object obj) {
        this.dialog.showMessage((String) obj);
    }
}
