/*
 * Shows a fixed-height row holding a money string. Because the constructor is private, it is built
 * only through the static attach method. attach reuses the parent when the parent already is such
 * a cell, making it visible and updating the text. Otherwise it builds a new cell and passes it
 * with the parent to ViewStubs.replaceViewStubWithLayout. The constructor runs initView before
 * setData because setData writes to the TextView that initView looks up.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOriginalOrderPaidCell extends RelativeLayout {
  /**
   * Patch dispatcher checked at the top of each method; when it supports a call, that call is
   * forwarded and the body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public TextView totalMoney;

  private MovieOriginalOrderPaidCell(Context context, String money) {
    super(context);
    if (PatchProxy.isSupport(new Object[] {context, money}, this, changeQuickRedirect, false, "a78cb7ccd361d82de8a4e724c7556336", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] {context, money}, this, changeQuickRedirect, false, "a78cb7ccd361d82de8a4e724c7556336");
      return;
    }

    initView();
    setData(money);
  }

  /**
   * Passing the returned cell back in as parent on a later call takes the reuse path, so the text
   * is updated in place and no new cell is built.
   */
  public static MovieOriginalOrderPaidCell attach(View parent, String money) {
    if (PatchProxy.isSupport(new Object[]{parent, money}, null, changeQuickRedirect, true, "b4907d93d43fce854ca24483a146ff59", 4611686018427387904L)) {
      return (MovieOriginalOrderPaidCell) PatchProxy.accessDispatch(new Object[]{parent, money}, null, changeQuickRedirect, true, "b4907d93d43fce854ca24483a146ff59");
    }
    MovieOriginalOrderPaidCell movieOriginalOrderPaidCell;
    if (parent instanceof MovieOriginalOrderPaidCell) {
      movieOriginalOrderPaidCell = (MovieOriginalOrderPaidCell) parent;
      movieOriginalOrderPaidCell.setVisibility(View.VISIBLE);
      movieOriginalOrderPaidCell.setData(money);
    } else {
      movieOriginalOrderPaidCell = new MovieOriginalOrderPaidCell(parent.getContext(), money);
      ViewStubs.replaceViewStubWithLayout(parent, movieOriginalOrderPaidCell, true);
    }
    return movieOriginalOrderPaidCell;
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cef57b9ed8ade96dfa104351f365355c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cef57b9ed8ade96dfa104351f365355c");
      return;
    }
    inflate(getContext(), R.layout.movie_view_original_order_paid, this);
    // Width fills the parent, and height is a fixed 43 dp converted to pixels.
    final LayoutParams params = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 43.0F));
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    setBackgroundResource(R.drawable.movie_bg_white_selector);
    int padding = TradeViewUtils.dpToPx(getContext(), 15.0F);
    // 15 dp of padding on the left and right only; the row has no vertical padding because its
    // height is fixed.
    setPadding(padding, 0, padding, 0);
    setLayoutParams(params);
    totalMoney = (TextView) findViewById(R.id.total_money);
  }

  private void setData(String money) {
    if (PatchProxy.isSupport(new Object[]{money}, this, changeQuickRedirect, false, "bf57360ab1685f1af189970eda17684d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{money}, this, changeQuickRedirect, false, "bf57360ab1685f1af189970eda17684d");
      return;
    }
    // A null money string leaves the text empty, since TextView treats null as empty text.
    totalMoney.setText(money);
  }
}
