package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;

/**
 * The error dialog's error callback calls SeatSelectFragment.openLoginPage for the fragment held here.
 */
public final class SeatCallback implements ErrorDialogHelper.ErrorCallback {
  public final SeatSelectFragment fragment;

  public SeatCallback(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError() {
    this.fragment.openLoginPage();
  }
}
