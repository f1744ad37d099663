package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Func1;

/**
 * Stateless shared mapper; each seat goes to the static createSelectedParamsForSeat with no fragment.
 */
public final class SeatKeyFunc implements Func1<MovieSeat, Object> {
  public static final SeatKeyFunc INSTANCE = new SeatKeyFunc();
  @Override public Object call(MovieSeat arg) {
    return SeatSelectFragment.createSelectedParamsForSeat(arg);
  }
}
