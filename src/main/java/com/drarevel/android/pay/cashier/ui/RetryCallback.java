/*
 * Hook that PayConfirmPresenter calls to request a fresh load after an error.
 */
package com.drarevel.android.pay.cashier.ui;

public interface RetryCallback {

  void onRetry();
}
