package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Action1;

/**
 * Passes each seat info to showSeatInfo. SeatInfoAction sends the same type to showSeatInfo
 * instead.
 */
public final class SeatInfoLoadAction implements Action1<MovieSeatInfo> {
  public final SeatSelectPresenter presenter;
  public SeatInfoLoadAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(MovieSeatInfo arg) {
    presenter.showSeatInfo(arg);
  }
}
