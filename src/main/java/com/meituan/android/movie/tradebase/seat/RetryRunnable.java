package com.meituan.android.movie.tradebase.seat;

/**
 * Calls fetchPayInfo on the held fragment each time it runs.
 */
public final class RetryRunnable implements java.lang.Runnable {
  public final SeatSelectFragment presenter;
  public RetryRunnable(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public void run() {
    this.presenter.fetchPayInfo();
  }
}
