/*
 * Click listener for the dialog's left button; each click goes to
 * BalanceCardDialog.onBindCardClick, which may start an activity and always cancels the dialog.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class ConfirmClickListener2 implements View.OnClickListener {
    public final BalanceCardDialog dialog;

    public ConfirmClickListener2(BalanceCardDialog balanceCardDialog) {
        this.dialog = balanceCardDialog;
    }

    @Override
    public final void onClick(View view) {
        BalanceCardDialog.onBindCardClick(this.dialog, view);
    }
}
