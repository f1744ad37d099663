/*
 * Supplies the popup's highlight span on demand; each call builds a new ForegroundColorSpan
 * through CouponPopupView's bridge.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

public final class TitleSpanSupplier implements Func0 {

  public final CouponPopupView popup;

  public TitleSpanSupplier(CouponPopupView popup) {
    this.popup = popup;
  }

  @Override
  public Object call() {
    return CouponPopupView.highlightSpanOf(popup);
  }

}
