/*
 * Dismiss listener that hands the closed dialog to MovieSeatBottomBlock.trackReminderDismiss; the
 * block is fixed at construction, and a null block would throw NullPointerException when the
 * dialog closes.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.DialogInterface;

/**
 * 弹窗关闭回调，转交给 {@link MovieSeatBottomBlock} 处理。
 */
public final class SeatBottomDismissListener implements DialogInterface.OnDismissListener {
  public final MovieSeatBottomBlock bottomBlock;

  public SeatBottomDismissListener(MovieSeatBottomBlock bottomBlock) {
    this.bottomBlock = bottomBlock;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.bottomBlock.trackReminderDismiss(dialog);
  }
}
