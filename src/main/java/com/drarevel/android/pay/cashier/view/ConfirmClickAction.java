/*
 * Adapts a raw RxJava Action1 to CashierConfirmDialog.handleSubmit, casting each emitted item to
 * Void; the items from RxViews.clicks are null, so the cast always succeeds.
 */
package com.drarevel.android.pay.cashier.view;

import rx.functions.Action1;

public final class ConfirmClickAction implements Action1 {

  private final CashierConfirmDialog owner;

  private ConfirmClickAction(CashierConfirmDialog owner) {
    this.owner = owner;
  }
  
  /**
   *  @see CashierConfirmDialog#handleSubmit
   */
  public static Action1 create(CashierConfirmDialog owner) {
    return new ConfirmClickAction(owner);
  }
  
  @Override public final void call(Object value) {
    owner.handleSubmit((Void) value);
  }
}
