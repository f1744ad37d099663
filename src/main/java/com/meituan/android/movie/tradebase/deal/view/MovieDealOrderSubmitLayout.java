/*
 * Fills the order summary from prices and a pre-order. updatePrices decides from the discount
 * string whether the discount title and price are shown, and sets the package price on every call.
 * setRefundBlockData hands the pre-order's refund tag to the refund block. Both methods rely on
 * the child view references and the invalidPrices list that initView sets up during construction.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDealPayRefundBlock;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Order summary rows: a discount row shown only for a real nonzero discount, the package price
 * row, and the refund block. The child views exist only after initView, which runs from each
 * constructor.
 */
public class MovieDealOrderSubmitLayout extends LinearLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Discount strings treated as no discount; matching is exact string equality, so values such as
   * "0.000" or " 0" still show the discount row.
   */
  private List<String> invalidPrices;
  private TextView subtractTitle;
  private MoviePriceTextView subtractPrice;
  private TextView smallPlanTitle;
  private MoviePriceTextView smallPlanPrice;
  private MovieDealPayRefundBlock refundBlock;

  public MovieDealOrderSubmitLayout(Context context) {
    super(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "cf5820339771a0f2443e6405a442486c", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "cf5820339771a0f2443e6405a442486c", new Class[]{Context.class}, void.class);
      return;
    }
    // The list must exist before initView, which appends the zero-like strings to it; reversing
    // these two lines would throw NullPointerException.
    invalidPrices = new ArrayList<>();
    initView();
  }

  public MovieDealOrderSubmitLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
        "bd47811d1f3827acb2a4e86d6d0e99e4", 4611686018427387904L,
        new Class[]{Context.class, AttributeSet.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
          "bd47811d1f3827acb2a4e86d6d0e99e4", new Class[]{Context.class, AttributeSet.class}, void.class);
      return;
    }
    // Same order as the one-argument constructor: the list before initView.
    invalidPrices = new ArrayList<>();
    initView();
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f31f30bef6bdd587d00348ba63865c5",
        4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "1f31f30bef6bdd587d00348ba63865c5", new Class[0], void.class);
      return;
    }
    // Passing this as root attaches the inflated children to this layout and returns this layout,
    // so the lookups below search its new children.
    View view = inflate(getContext(), R.layout.movie_deal_order_submit_layout, this);
    refundBlock = view.findViewById(R.id.refund_block);
    refundBlock.setDealFalg(true);
    subtractTitle = view.findViewById(R.id.movie_subtract_title);
    subtractPrice = view.findViewById(R.id.movie_subtract_price);
    smallPlanTitle = view.findViewById(R.id.movie_small_plan_title);
    smallPlanPrice = view.findViewById(R.id.movie_small_plan_price);
    // Fake bold draws the package price heavier without needing a bold typeface.
    smallPlanPrice.getPaint().setFakeBoldText(true);
    subtractTitle.setText(CopyWriter.getInstance(getContext()).getText(R.string.movie_deal_substract));
    ViewUtils.setText(smallPlanTitle,
        CopyWriter.getInstance(getContext()).getText(R.string.movie_deal_samll_plan));

    invalidPrices.add("0.00");
    invalidPrices.add("0");
    invalidPrices.add("null");
    invalidPrices.add("0.0");
  }

  /**
   * The block is updated only when both dealBrief and its refundTag exist; otherwise it keeps
   * whatever it showed before. A null preOrder throws NullPointerException.
   */
  public void setRefundBlockData(MovieDealPreOrder preOrder) {
    if (PatchProxy.isSupport(new Object[]{preOrder}, this, changeQuickRedirect, false,
        "e657800f5d508d344c3656cb2ff4ab47", 4611686018427387904L, new Class[]{MovieDealPreOrder.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{preOrder}, this, changeQuickRedirect, false,
          "e657800f5d508d344c3656cb2ff4ab47", new Class[]{MovieDealPreOrder.class}, void.class);
      return;
    }
    // 套餐退款入口
    if (preOrder.dealBrief != null && preOrder.dealBrief.refundTag != null) {
      refundBlock.setData(preOrder.dealBrief.refundTag);
    }
  }

  /**
   * Prices arrive as display strings and are not parsed here, so a value like "-0" is not in the
   * list and is shown as a discount.
   */
  public final void updatePrices(String discountPrice, String originValue) {
    if (PatchProxy.isSupport(new Object[]{discountPrice, originValue}, this, changeQuickRedirect, false,
        "f509b2c4d5bd37fbbdd241e15233890a", 4611686018427387904L, new Class[]{String.class, String.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{discountPrice, originValue}, this, changeQuickRedirect, false,
          "f509b2c4d5bd37fbbdd241e15233890a", new Class[]{String.class, String.class}, void.class);
      return;
    }
    // Empty or null strings and the exact entries of invalidPrices hide both discount views, so
    // "0.0" hides the row. Any other text, e.g. "5.00", is trimmed by NumberUtils and shown.
    if (!TextUtils.isEmpty(discountPrice) && !invalidPrices.contains(discountPrice)) {
      subtractPrice.setPriceText(NumberUtils.trimTrailingZeros(discountPrice));
      subtractPrice.setVisibility(VISIBLE);
      subtractTitle.setVisibility(VISIBLE);
    } else {
      subtractPrice.setVisibility(GONE);
      subtractTitle.setVisibility(GONE);
    }
    // The package price is set whichever discount branch ran.
    smallPlanPrice.setPriceText(NumberUtils.trimTrailingZeros(originValue));
  }
}
