/*
 * Runnable that the bubble logic posts on the anchor. When the UI thread runs it, it asks the
 * controller to show the prepared popup as a dropdown below the anchor.
 */
package com.meituan.android.movie.tradebase.pay.refundmigrate;

import android.content.Context;
import android.widget.PopupWindow;

public final class ShowBubbleRunnable implements Runnable {
  public final RefundMigrateEntry controller;
  public final PopupWindow popup;
  public final Context context;

  public ShowBubbleRunnable(RefundMigrateEntry controller, PopupWindow popup, Context context) {
    this.controller = controller;
    this.popup = popup;
    this.context = context;
  }

  @Override
  public void run() {
    RefundMigrateEntry.showBubblePopup(controller, popup, context);
  }
}
