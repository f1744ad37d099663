package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

/**
 * Passes the dialog and the clicked button index to SeatSelectFragment.onCancelOrderConfirm along with
 * the fragment held here.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final SeatSelectFragment fragment;

  public DialogClickListener(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.fragment.onCancelOrderConfirm(dialog, which);
  }
}
