/*
 * Turns a click on a layout's empty-state view into a call to LoadingLayoutBase.handleEmptyClick,
 * passing along the layout it was built for.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

public final class EmptyLayoutClickHandler implements View.OnClickListener {
  public final LoadingLayoutBase layout;

  private EmptyLayoutClickHandler(LoadingLayoutBase base) {
    this.layout = base;
  }

  public static View.OnClickListener create(LoadingLayoutBase base) {
    return new EmptyLayoutClickHandler(base);
  }

  @Override
  public final void onClick(View view) {
    LoadingLayoutBase.handleEmptyClick(this.layout, view);
  }
}
