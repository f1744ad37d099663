/*
 * Stateless click listener shared through INSTANCE by every sheet registered in BottomSheetDimmer;
 * each click goes to dismissView.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(final View v) {
    BottomSheetDimmer.dismissView(v);
  }
}
