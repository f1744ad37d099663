/*
 * Runnable that calls MovieSeatBottomBlock.reset when run; reset executes on whichever thread runs
 * or is posted this task.
 */
package com.meituan.android.movie.tradebase.seat.view;

/**
 * 延迟任务，执行时调用 {@link MovieSeatBottomBlock} 的重置逻辑。
 */
public final class SeatBottomRunnable implements Runnable {
  public final MovieSeatBottomBlock bottomBlock;

  public SeatBottomRunnable(MovieSeatBottomBlock bottomBlock) {
    this.bottomBlock = bottomBlock;
  }

  @Override
  public void run() {
    this.bottomBlock.reset();
  }
}
