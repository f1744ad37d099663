/*
 * Forwards each remaining-seconds value from the countdown stream to the popup's private tick
 * handler, which updates the label or starts the hide.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class CountdownSubscriber implements Action1<Long> {

  public final CouponPopupView popup;

  public CountdownSubscriber(CouponPopupView popup) {
    this.popup = popup;
  }

  @Override
  public void call(Long remainingSeconds) {
    CouponPopupView.handleCountdownTick(popup, remainingSeconds);
  }

}
