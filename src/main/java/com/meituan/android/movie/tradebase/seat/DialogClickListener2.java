package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

/**
 * Routes dialog button clicks, with the dialog and the button id, to onForbidDialogConfirm on the held
 * fragment.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
  public final SeatSelectFragment presenter;
  public DialogClickListener2(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public void onClick(DialogInterface dialog, int which) {
    this.presenter.onForbidDialogConfirm(dialog, which);
  }
}
