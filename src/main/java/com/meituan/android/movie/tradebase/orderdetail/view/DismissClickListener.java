/*
 * Click listener for the dialog's close button; it goes through RewardRuleDialog's static bridge
 * to the private close handler, which cancels the dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    private final RewardRuleDialog dialog;

    public DismissClickListener(RewardRuleDialog rewardRuleDialog) {
        this.dialog = rewardRuleDialog;
    }

    @Override
    public final void onClick(View view) {
        RewardRuleDialog.dispatchCloseClick(this.dialog, view);
    }
}
