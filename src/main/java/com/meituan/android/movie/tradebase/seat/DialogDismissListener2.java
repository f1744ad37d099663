package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

/**
 * Stateless shared instance; clicks go to the static dismissDialogClick with no fragment.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
  public static final DialogDismissListener2 INSTANCE = new DialogDismissListener2();
  @Override public void onClick(DialogInterface dialog, int which) {
    SeatSelectFragment.dismissDialogClick(dialog, which);
  }
}
