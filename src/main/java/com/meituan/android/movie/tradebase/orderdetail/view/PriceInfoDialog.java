/*
 * Bottom-sheet dialog that breaks an order's payment down by category. onCreate inflates the
 * layout, and then initViews finds the close button and the two total-price text views and styles
 * the window. bindPriceDetails fills in the totals and builds one titled section for each
 * non-empty price-detail list of the MovieSeatOrder given to the constructor. configureBottomSheet
 * then opens the sheet fully expanded. Every method first asks PatchProxy whether a patch is
 * registered under its numeric id; if one is, the method runs it through accessDispatch and skips
 * its own body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.PriceItemView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PriceInfoDialog extends BottomSheetDialog {
  /**
   * Patch table checked at the start of each method. It is static, so one value serves every
   * dialog instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public TextView realPayMoneyView;
  public TextView realPayTextView;
  /**
   * Source of every displayed price. It is read only in bindPriceDetails, which onCreate calls.
   */
  public MovieSeatOrder seatOrder;

  public PriceInfoDialog(Context context, MovieSeatOrder movieSeatOrder) {
    super(context, R.style.movie_bottom_sheet_dialog);
    Object[] objArr = {context, movieSeatOrder};
    ChangeQuickRedirect proxy = changeQuickRedirect;
    // When a patch handles the constructor, seatOrder stays null, and bindPriceDetails then binds
    // nothing.
    if (PatchProxy.isSupport(objArr, this, proxy, 4060505)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 4060505);
      return;
    }
    this.seatOrder = movieSeatOrder;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    Object[] objArr = {bundle};
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 14925170)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 14925170);
      return;
    }
    // setContentView must run first, because initViews and bindPriceDetails look views up in this
    // layout. initViews must come before bindPriceDetails, which writes to the text views that
    // initViews assigns.
    super.onCreate(bundle);
    setContentView(R.layout.movie_order_price_info_dialog);
    initViews();
    bindPriceDetails();
    configureBottomSheet();
  }

  /**
   * Runs after the content view is set, so the Material container with id design_bottom_sheet
   * exists to be found in the decor view.
   */
  private void configureBottomSheet() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 11836386)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 11836386);
      return;
    }
    Window window = getWindow();
    if (window != null) {
      // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the usual screen decor limits.
      window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      View bottomSheet = window.getDecorView().findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // With skip-collapsed on and the state set to EXPANDED, the sheet opens at full height,
        // and a downward drag hides it instead of stopping at a collapsed peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    }
  }

  private void initViews() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 14189948)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 14189948);
      return;
    }
    // The close button is optional: a listener is attached only when the layout contains
    // order_close.
    View findViewById = findViewById(R.id.order_close);
    this.realPayMoneyView = (TextView) findViewById(R.id.real_pay_money);
    this.realPayTextView = (TextView) findViewById(R.id.real_pay_text);
    if (findViewById != null) {
      findViewById.setOnClickListener(new PriceInfoCloseClickListener(this));
    }
    Window window = getWindow();
    if (window != null) {
      // A transparent window background lets the layout's own background show through. Width is
      // set to fill the parent, and height follows the content.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
      attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
  }

  /**
   * Static bridge that lets PriceInfoCloseClickListener reach the private dismissOnClick.
   */
  public static void onCloseClick(PriceInfoDialog priceInfoDialog, View view) {
    priceInfoDialog.dismissOnClick(view);
  }

  private void dismissOnClick(View view) {
    Object[] objArr = {view};
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 8590974)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 8590974);
    } else {
      dismiss();
    }
  }

  /**
   * Builds a vertical column: first a bold 15sp heading with the given title, then one
   * PriceItemView per entry, each followed by its indented sub-rows. An empty list yields a column
   * with only the heading, and a null list throws NullPointerException in the loop.
   */
  private LinearLayout createPriceSection(String str, List<MovieSeatOrder.OrderPriceDetailInfo> list, boolean z) {
    PriceItemView priceItemView;
    Object[] objArr = {str, list, Byte.valueOf((byte) 0)};
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 13871697)) {
      return (LinearLayout) PatchProxy.accessDispatch(objArr, this, proxy, 13871697);
    }
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    TextView textView = new TextView(getContext());
    textView.setText(str);
    textView.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    linearLayout.addView(textView);
    for (MovieSeatOrder.OrderPriceDetailInfo orderPriceDetailInfo : list) {
      // The parameter str is reused for the color only after the heading text has been set, so the
      // heading keeps the title. An entry whose color is null or empty is drawn in #333333.
      PriceItemView.PriceItemViewBuilder builder = PriceItemView.builder(getContext()).setGrayDes(orderPriceDetailInfo.greyDesc).setLabel(orderPriceDetailInfo.title);
      if (TextUtils.isEmpty(orderPriceDetailInfo.color)) {
        str = "#333333";
      } else {
        str = orderPriceDetailInfo.color;
      }
      priceItemView = builder.setPriceDes(orderPriceDetailInfo.priceDesc).setPriceColor(str).setUseDefaultLayout(false).build();
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Top-level rows get a 6dp top gap. Sub-rows use a 5dp top gap and a 14dp left inset, so
      // they read as children of the row above them.
      layoutParams.topMargin = WindowInsetsUtils.dp2px(getContext(), 6.0f);
      linearLayout.addView(priceItemView, layoutParams);
      if (orderPriceDetailInfo.subs != null) {
        // The sub-row text color and margins are computed once per entry rather than once per
        // sub-row. Sub-rows pass their own color straight to PriceItemView, with no fallback.
        int subTextColor = ContextCompat.getColor(getContext(), R.color.movie_color_666666);
        int subTopMargin = WindowInsetsUtils.dp2px(getContext(), 5.0f);
        int subLeftMargin = WindowInsetsUtils.dp2px(getContext(), 14.0f);
        for (MovieSeatOrder.SubsInfo subsInfo : orderPriceDetailInfo.subs) {
          priceItemView = new PriceItemView(getContext(), subsInfo.title, subsInfo.greyDesc, subsInfo.priceDesc, subsInfo.color, false).setLabelTextColor(subTextColor).setGrayDesTextColor(subTextColor);
          LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams2.topMargin = subTopMargin;
          layoutParams2.leftMargin = subLeftMargin;
          linearLayout.addView(priceItemView, layoutParams2);
        }
      }
    }
    return linearLayout;
  }

  /**
   * Fills in the totals and up to five optional sections: tickets, food, cinema card, coupon pack
   * and merchandise, using the list getters called below. Nothing is bound when seatOrder or its
   * priceDetail is null, so the layout's default texts remain.
   */
  private void bindPriceDetails() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect proxy = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, proxy, 13361917)) {
      PatchProxy.accessDispatch(objArr, this, proxy, 13361917);
      return;
    }
    MovieSeatOrder movieSeatOrder = this.seatOrder;
    if (movieSeatOrder != null && movieSeatOrder.priceDetail != null) {
      this.realPayTextView.setText(this.seatOrder.getPriceSummaryTitle());
      this.realPayMoneyView.setText(this.seatOrder.getPayMoney());
      List<MovieSeatOrder.OrderPriceDetailInfo> orderPriceDetail = this.seatOrder.getOrderPriceDetail();
      View findViewById = findViewById(R.id.price_seat);
      // Each section follows the same rule: its view is hidden when its list is null or empty.
      // Otherwise it is made visible and handed to ViewStubs.replaceViewStub along with the column
      // built by createPriceSection.
      if (orderPriceDetail == null || orderPriceDetail.size() <= 0) {
        findViewById.setVisibility(View.GONE);
      } else {
        findViewById.setVisibility(View.VISIBLE);
        // The ticket heading includes the order count; for example, a count of 2 gives "电影票 2张".
        ViewStubs.replaceViewStub(findViewById, createPriceSection("电影票 " + this.seatOrder.getOrderCount() + "张", orderPriceDetail, false));
      }
      List<MovieSeatOrder.OrderPriceDetailInfo> dealPriceDetail = this.seatOrder.getDealPriceDetail();
      View findViewById2 = findViewById(R.id.price_deal);
      if (dealPriceDetail == null || dealPriceDetail.size() <= 0) {
        findViewById2.setVisibility(View.GONE);
      } else {
        findViewById2.setVisibility(View.VISIBLE);
        ViewStubs.replaceViewStub(findViewById2, createPriceSection("小吃", dealPriceDetail, false));
      }
      View findViewById3 = findViewById(R.id.price_discount);
      List<MovieSeatOrder.OrderPriceDetailInfo> discountCardPriceDetail = this.seatOrder.getDiscountCardPriceDetail();
      if (discountCardPriceDetail == null || discountCardPriceDetail.size() <= 0) {
        findViewById3.setVisibility(View.GONE);
      } else {
        findViewById3.setVisibility(View.VISIBLE);
        ViewStubs.replaceViewStub(findViewById3, createPriceSection("开通影城卡", discountCardPriceDetail, false));
      }
      View findViewById4 = findViewById(R.id.price_coupon_package);
      List<MovieSeatOrder.OrderPriceDetailInfo> couponPackagePriceDetail = this.seatOrder.getCouponPackagePriceDetail();
      if (couponPackagePriceDetail == null || couponPackagePriceDetail.size() <= 0) {
        findViewById4.setVisibility(View.GONE);
      } else {
        findViewById4.setVisibility(View.VISIBLE);
        ViewStubs.replaceViewStub(findViewById4, createPriceSection("优惠券包", couponPackagePriceDetail, false));
      }
      List<MovieSeatOrder.OrderPriceDetailInfo> derivativePriceDetail = this.seatOrder.getDerivativePriceDetail();
      View findViewById5 = findViewById(R.id.price_derivative);
      if (derivativePriceDetail == null || derivativePriceDetail.size() <= 0) {
        findViewById5.setVisibility(View.GONE);
      } else {
        findViewById5.setVisibility(View.VISIBLE);
        ViewStubs.replaceViewStub(findViewById5, createPriceSection("周边", derivativePriceDetail, false));
      }
    }
  }
}
