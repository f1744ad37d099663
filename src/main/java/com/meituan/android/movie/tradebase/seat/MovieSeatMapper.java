/*
 * Shared, stateless Rx mapping function: it casts each item to MovieSeat and returns what
 * SeatSelectFragment.createSelectedParams builds for that seat.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Func1;

public final class MovieSeatMapper implements Func1 {

  public static final MovieSeatMapper INSTANCE;

  static {
    INSTANCE = new MovieSeatMapper();
  }

  @Override
  public final Object call(final Object o) {
    final MovieSeat movieSeat = (MovieSeat) o;
    return SeatSelectFragment.createSelectedParams(movieSeat);
  }
}
