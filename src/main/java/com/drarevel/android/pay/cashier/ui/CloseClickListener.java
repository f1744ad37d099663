/*
 * Click listener for the close icon that hands each click to PayDialogPresenter.openUrlAndFinish.
 * Callers build it through create and get back a plain View.OnClickListener.
 */
package com.drarevel.android.pay.cashier.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

  public final PayDialogPresenter presenter;

  private CloseClickListener(PayDialogPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(PayDialogPresenter presenter) {
    return new CloseClickListener(presenter);
  }

  @Override
  public void onClick(View view) {
    presenter.openUrlAndFinish(view);
  }
}
