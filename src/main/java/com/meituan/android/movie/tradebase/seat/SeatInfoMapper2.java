package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

/**
 * Rx mapping step that passes each MovieSeatInfo to SeatSelectFragment.seatStateEvents and emits
 * whatever it returns.
 */
public final class SeatInfoMapper2 implements Func1 {

  public final SeatSelectFragment presenter;

  public SeatInfoMapper2(final SeatSelectFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object call(final Object o) {
    final SeatSelectFragment object = this.presenter;
    final MovieSeatInfo movieSeatInfo = (MovieSeatInfo) o;
    return object.seatStateEvents(movieSeatInfo);
  }
}
