package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards each SelectedSeatParams to SeatSelectFragment.onSeatRecommendClick;
 * any other item type throws ClassCastException.
 */
public final class SeatScrollAction implements Action1 {

  public final SeatSelectFragment presenter;

  public SeatScrollAction(final SeatSelectFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(final Object o) {
    final SeatSelectFragment object = this.presenter;
    final SeatSelectPresenter.SelectedSeatParams selectedSeatParams = (SeatSelectPresenter.SelectedSeatParams) o;
    object.onSeatRecommendClick(selectedSeatParams);
  }
}
