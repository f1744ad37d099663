package com.meituan.android.movie.tradebase.seat;

import java.util.List;

import rx.functions.Action1;

/**
 * Passes each emitted raw List to handlePriceResults on the held fragment.
 */
public final class SeatListAction implements Action1<List> {
  public final SeatSelectFragment presenter;
  public SeatListAction(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public void call(List arg) {
    this.presenter.handlePriceResults(arg);
  }
}
