/*
 * Maps each set of seat-selection params to the presenter's fetchSeats observable, so each set
 * starts one seat lookup.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.Observable;
import rx.functions.Func1;

public final class SeatQueryMapFunc implements Func1<SeatSelectPresenter.SelectSeatParams, Observable<MovieSeatInfo>> {
  public final SeatSelectPresenter presenter;
  public SeatQueryMapFunc(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public Observable<MovieSeatInfo> call(SeatSelectPresenter.SelectSeatParams arg) {
    // The presenter's result is cast so the stream carries seat info downstream.
    return (Observable<MovieSeatInfo>) presenter.fetchSeats(arg);
  }
}
