/*
 * Click listener that passes each click, with the clicked view, to
 * MovieSeatBottomBlock.onBestSeatClick; it keeps no state besides that block.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.View;

/**
 * 点击回调，转交给 {@link MovieSeatBottomBlock} 处理。
 */
public final class SeatBottomClickListener implements View.OnClickListener {
  public final MovieSeatBottomBlock bottomBlock;

  public SeatBottomClickListener(MovieSeatBottomBlock bottomBlock) {
    this.bottomBlock = bottomBlock;
  }

  @Override
  public void onClick(View view) {
    this.bottomBlock.onBestSeatClick(view);
  }
}
