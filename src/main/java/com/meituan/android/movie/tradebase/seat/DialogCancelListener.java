package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
  /**
   * It holds no fragment, so one shared instance is enough. Clicks go to the static
   * SeatSelectFragment.dismissDialogClick.
   */
  public static final DialogCancelListener ENTITY_IDENTIFIER = new DialogCancelListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SeatSelectFragment.dismissDialogClick(dialog, which);
  }
}
