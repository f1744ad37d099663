package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

/**
 * Rx mapping function that passes a MovieSeatInfo through SeatSelectFragment.pickEvents. Other
 * input types make the cast throw.
 */
public final class SeatInfoMapper implements Func1 {
  public final SeatSelectFragment fragment;

  public SeatInfoMapper(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object call(Object value) {
    return this.fragment.pickEvents((MovieSeatInfo)value);
  }
}
