/*
 * Action0 that cancels the given reward-rule dialog; the adapter runs it after a rule link opens
 * its page.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action0;

public final class DismissAction implements Action0 {
    private final RewardRuleDialog dialog;

    public DismissAction(RewardRuleDialog rewardRuleDialog) {
        this.dialog = rewardRuleDialog;
    }

    @Override
    public final void call() {
        this.dialog.cancel();
    }
}
