/*
 * Click listener for the back arrow that forwards each click to PayConfirmPresenter.onBackClick.
 * Callers build it through create and get back a plain View.OnClickListener.
 */
package com.drarevel.android.pay.cashier.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

  public final PayConfirmPresenter presenter;

  private BackClickListener(PayConfirmPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(PayConfirmPresenter presenter) {
    return new BackClickListener(presenter);
  }

  @Override
  public void onClick(View view) {
    presenter.onBackClick(view);
  }
}
