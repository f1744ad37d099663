/*
 * Rx Action1 that hands each emitted MovieSeat, unchanged, to MovieSeatBottomBlock.emitSeatSelect;
 * it holds only the block set at construction, so one instance can serve many emissions.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Action1;

/**
 * 座位选中回调，把 {@link MovieSeat} 转交给 {@link MovieSeatBottomBlock}。
 */
public final class SeatBottomSeatAction implements Action1<MovieSeat> {
  public final MovieSeatBottomBlock bottomBlock;

  public SeatBottomSeatAction(MovieSeatBottomBlock bottomBlock) {
    this.bottomBlock = bottomBlock;
  }

  @Override
  public void call(MovieSeat seat) {
    this.bottomBlock.emitSeatSelect(seat);
  }
}
