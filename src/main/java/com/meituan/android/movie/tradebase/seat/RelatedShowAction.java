package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Action1;

/**
 * Rx callback that forwards each RelatedShow to SeatSelectFragment.onRelatedShowSelected; any other
 * item type throws ClassCastException.
 */
public final class RelatedShowAction implements Action1 {

  public final SeatSelectFragment presenter;

  public RelatedShowAction(final SeatSelectFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(final Object o) {
    final SeatSelectFragment object = this.presenter;
    final MovieSeatInfo.RelatedShow relatedShow = (MovieSeatInfo.RelatedShow) o;
    object.onRelatedShowSelected(relatedShow);
  }
}
