/*
 * Holds one string and, whenever the clickable span movement reports an action, hands that string
 * unchanged to ConfirmDialog's static dispatchAction.
 */
package com.meituan.passport.dialogs;

import com.meituan.passport.ClickableSpanMovement;

public final class ConfirmDialogActionListener implements ClickableSpanMovement.OnActionListener {
    public final String value;

    public ConfirmDialogActionListener(String str) {
        this.value = str;
    }

    @Override // com.meituan.passport.ClickableSpanMovement.OnActionListener
    public final void onAction() {
        ConfirmDialog.dispatchAction(this.value);
    }
}
