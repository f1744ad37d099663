package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

/**
 * Passes the dismissed dialog to SeatSelectFragment.onErrorDialogDismiss along with the fragment held
 * here.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final SeatSelectFragment fragment;

  public DialogDismissListener(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    this.fragment.onErrorDialogDismiss(dialog);
  }
}
