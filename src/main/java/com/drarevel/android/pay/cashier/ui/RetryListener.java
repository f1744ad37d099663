/*
 * Error-layout click listener that passes each click to PayConfirmPresenter.onRetry, which resets
 * the loading layout and fires the RetryCallback. Callers build it through create, since the
 * constructor is private.
 */
package com.drarevel.android.pay.cashier.ui;

import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;

public final class RetryListener implements LoadingLayoutBase.ErrorLayoutClickListener {

  public final PayConfirmPresenter presenter;

  private RetryListener(PayConfirmPresenter presenter) {
    this.presenter = presenter;
  }

  public static LoadingLayoutBase.ErrorLayoutClickListener create(PayConfirmPresenter presenter) {
    return new RetryListener(presenter);
  }

  @Override
  public void onErrorClick(LoadingLayoutBase loadingLayoutBase) {
    presenter.onRetry(loadingLayoutBase);
  }
}
