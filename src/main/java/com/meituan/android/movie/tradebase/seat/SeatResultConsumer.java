package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards to SeatSelectFragment.onSeatClicked. A value that is not a
 * SelectedSeatParams makes the cast throw.
 */
public final class SeatResultConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public SeatResultConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.onSeatClicked((SeatSelectPresenter.SelectedSeatParams)value);
  }
}
