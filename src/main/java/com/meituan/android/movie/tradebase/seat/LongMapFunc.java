/*
 * Maps each emitted Long to the presenter's requestCancel observable, so each value starts one
 * cancel request.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

import rx.Observable;
import rx.functions.Func1;

public final class LongMapFunc implements Func1<Long, Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult>> {
  public final SeatSelectPresenter presenter;
  public LongMapFunc(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> call(Long arg) {
    // The presenter's result is cast so the stream carries delete results downstream.
    return (Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult>) presenter.requestCancel(arg);
  }
}
