/*
 * Rx Action1 that, for each emitted related show, calls MovieSeatBottomBlock.onSessionSelected
 * with the SessionView given at construction and that show, so one instance stays tied to one
 * view. Both references are final, and the emitted value is passed through unchanged, null
 * included.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Action1;

/**
 * 选中相关场次的回调，连同持有的 {@link SessionView} 转交给 {@link MovieSeatBottomBlock}。
 */
public final class SeatBottomRelatedShowAction implements Action1<MovieSeatInfo.RelatedShow> {
  public final MovieSeatBottomBlock bottomBlock;
  public final SessionView relatedShowController;

  public SeatBottomRelatedShowAction(MovieSeatBottomBlock bottomBlock, SessionView relatedShowController) {
    this.bottomBlock = bottomBlock;
    this.relatedShowController = relatedShowController;
  }

  @Override
  public void call(MovieSeatInfo.RelatedShow relatedShow) {
    this.bottomBlock.onSessionSelected(this.relatedShowController, relatedShow);
  }
}
