/*
 * Touch interceptor for the bubble popup that forwards each touch to
 * RefundMigrateEntry.onPopupTouch, which dismisses the popup and returns true so the touch is
 * consumed.
 */
package com.meituan.android.movie.tradebase.pay.refundmigrate;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class DismissTouchListener implements View.OnTouchListener {
  public final PopupWindow popup;

  public DismissTouchListener(PopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return RefundMigrateEntry.onPopupTouch(popup, v, event);
  }
}
