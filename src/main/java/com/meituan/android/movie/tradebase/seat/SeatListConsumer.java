package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards to SeatSelectFragment.playSeatEffect. A value that is not a SeatGifParams
 * makes the cast throw.
 */
public final class SeatListConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public SeatListConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.playSeatEffect((SeatSelectPresenter.SeatGifParams)value);
  }
}
