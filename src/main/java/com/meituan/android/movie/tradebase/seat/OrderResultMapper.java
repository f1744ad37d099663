package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

public final class OrderResultMapper implements Func1 {
  /**
   * It holds no state, so this one shared instance serves every caller. It maps through
   * SeatSelectFragment.noErrorOf.
   */
  public static final OrderResultMapper fingerprint = new OrderResultMapper();

  @Override
  public final Object call(Object value) {
    return SeatSelectFragment.noErrorOf((SeatSelectPresenter.SubmitOrderParams)value);
  }
}
