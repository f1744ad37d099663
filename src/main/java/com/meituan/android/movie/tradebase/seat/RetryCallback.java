package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;

/**
 * The error dialog's confirm action calls SeatSelectFragment.clearSelection for the fragment held here.
 */
public final class RetryCallback implements ErrorDialogHelper.ConfirmCallback {
  public final SeatSelectFragment fragment;

  public RetryCallback(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConfirm() {
    this.fragment.clearSelection();
  }
}
