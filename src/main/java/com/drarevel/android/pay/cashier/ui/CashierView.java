/*
 * Screen contract for the cashier: build the views, then show a loaded result or a failure.
 */
package com.drarevel.android.pay.cashier.ui;

import com.drarevel.android.pay.cashier.model.PayInfoWrapper;

public interface CashierView {
  void initView();

  void showSuccess(PayInfoWrapper wrapper);

  void showError(Throwable e);

}
