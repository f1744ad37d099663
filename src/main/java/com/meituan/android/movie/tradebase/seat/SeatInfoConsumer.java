package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards to SeatSelectFragment.showSelectionLimit. A value that is not a
 * SeatNotifyParams makes the cast throw.
 */
public final class SeatInfoConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public SeatInfoConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.showSelectionLimit((SeatSelectPresenter.SeatNotifyParams)value);
  }
}
