/*
 * Turns a click on a layout's error-state view into a call to LoadingLayoutBase.handleErrorClick,
 * which notifies that layout's error listener.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

public final class ErrorLayoutClickHandler implements View.OnClickListener {
  public final LoadingLayoutBase layout;

  private ErrorLayoutClickHandler(LoadingLayoutBase base) {
    this.layout = base;
  }

  public static View.OnClickListener create(LoadingLayoutBase base) {
    return new ErrorLayoutClickHandler(base);
  }

  @Override
  public final void onClick(View view) {
    LoadingLayoutBase.handleErrorClick(this.layout, view);
  }
}
