package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class CountdownMapper implements Func1<Long, Long> {

  public final int totalSeconds;

  public CountdownMapper(int totalSeconds) {
    this.totalSeconds = totalSeconds;
  }

  @Override
  public Long call(Long takenSeconds) {
    // Turns the elapsed tick into seconds left, so with three seconds tick 1 gives 2.
    return CouponPopupView.remainingSeconds(totalSeconds, takenSeconds);
  }

}
