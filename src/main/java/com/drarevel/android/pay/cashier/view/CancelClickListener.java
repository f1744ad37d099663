/*
 * Bridges a close-button tap to its dialog: onClick forwards the tapped view to
 * CashierConfirmDialog.onCancelClicked, which cancels the dialog. Instances come only from create,
 * since the constructor is private.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
  private final CashierConfirmDialog owner;
  
  private CancelClickListener(CashierConfirmDialog owner) {
    this.owner = owner;
  }
  
  /**
   *  @see CashierConfirmDialog#onCancelClicked
   */
  public static View.OnClickListener create(CashierConfirmDialog owner) {
    return new CancelClickListener(owner);
  }
  
  @Override public final void onClick(View view) {
    owner.onCancelClicked(view);
  }
}
