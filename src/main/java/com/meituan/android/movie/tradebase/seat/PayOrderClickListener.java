/*
 * Holds a pay order fixed when the listener is built; on each click it passes the order and the
 * clicked view to SeatSelectFragment.onPayNotifyClick.
 */
package com.meituan.android.movie.tradebase.seat;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

public final class PayOrderClickListener implements View.OnClickListener {
  public final SeatSelectFragment fragment;
  public final MoviePayOrderBean payOrderBean;

  public PayOrderClickListener(SeatSelectFragment fragment, MoviePayOrderBean payOrderBean) {
    this.fragment = fragment;
    this.payOrderBean = payOrderBean;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.onPayNotifyClick(this.payOrderBean, view);
  }
}
