/*
 * Builds a bottom sheet that itemizes the cost of one MovieSeatOrder given at construction.
 * onCreate sets the layout, initView then finds the summary views and sets up the close button and
 * window size, and setData then fills the views. setData depends on the views initView found, so
 * this order is required. Each of four sections (tickets, deals, discount card and coupon package)
 * is hidden together with its divider when its detail list is null or empty; otherwise it is
 * filled with a vertical block from getLinearLayoutContainer. Tapping the close view dismisses the
 * dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.PriceItemView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * The order is read only in onCreate, when setData runs, so movieSeatOrder must be set before the
 * dialog is first shown.
 */
public class MovieOrderPriceInfoDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSeatOrder movieSeatOrder;
    public TextView realPayMoney;
    public TextView realPayText;

    public MovieOrderPriceInfoDialog(Context context, MovieSeatOrder movieSeatOrder) {
        // super must be called first, so the movie_bottom_sheet_dialog style is applied before the
        // patch check and holds on both paths.
        super(context, R.style.movie_bottom_sheet_dialog);
        Object[] args = {context, movieSeatOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9b07838a19d01dfea6f2da97f00bd479", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9b07838a19d01dfea6f2da97f00bd479");
        } else {
            this.movieSeatOrder = movieSeatOrder;
        }
    }

    /**
     * Builds one section: a 15sp dark header showing str, then one PriceItemView per entry, each
     * placed 6dp below the view before it. Under an entry with subs, its sub-rows are grey,
     * indented 14dp and spaced 5dp apart. list must not be null, or the for-each throws; the
     * callers pass only non-empty lists. For example, two entries where the first has three subs
     * give a header plus five rows.
     */
    private LinearLayout getLinearLayoutContainer(String str, List<MovieSeatOrder.OrderPriceDetailInfo> list) {
        Object[] args = {str, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "55e5d73e15d3f1f406b531c8169ba60a", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(args, this, redirect, false, "55e5d73e15d3f1f406b531c8169ba60a");
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setText(str);
        textView.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        linearLayout.addView(textView);
        for (MovieSeatOrder.OrderPriceDetailInfo orderPriceDetailInfo : list) {
            PriceItemView priceDetailView = PriceItemView.builder(getContext()).setGrayDes(orderPriceDetailInfo.greyDesc).setLabel(orderPriceDetailInfo.title).setPriceDes(orderPriceDetailInfo.priceDesc).build();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
            linearLayout.addView(priceDetailView, layoutParams);
            if (orderPriceDetailInfo.subs != null) {
                // The sub-row color and margins are computed once for each entry that has subs,
                // and all of that entry's rows share them.
                int color = ContextCompat.getColor(getContext(), R.color.movie_color_bdbdbd);
                int subTopMargin = TradeViewUtils.dpToPx(getContext(), 5.0f);
                int subLeftMargin = TradeViewUtils.dpToPx(getContext(), 14.0f);
                for (MovieSeatOrder.SubsInfo subsInfo : orderPriceDetailInfo.subs) {
                    // Sub-rows use the plain constructor with the entry's title, grey text and
                    // price fields, then override all three text colors with the grey.
                    PriceItemView subView = new PriceItemView(getContext(), subsInfo.title, subsInfo.greyDesc, subsInfo.priceDesc, null, false).setLabelTextColor(color).setGrayDesTextColor(color).setPriceDesTextColor(color);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.topMargin = subTopMargin;
                    layoutParams2.leftMargin = subLeftMargin;
                    linearLayout.addView(subView, layoutParams2);
                }
            }
        }
        return linearLayout;
    }

    /**
     * Looks up the summary views that setData writes, and sets up the close button and the window.
     * findViewById only finds them after setContentView, which is why onCreate calls this
     * afterwards.
     */
    private void initView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "802185c288a3e53958a4f95c459a925c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "802185c288a3e53958a4f95c459a925c");
            return;
        }
        View closeView = findViewById(R.id.order_close);
        this.realPayMoney = (TextView) findViewById(R.id.real_pay_money);
        this.realPayText = (TextView) findViewById(R.id.real_pay_text);
        // A layout without order_close skips the listener instead of failing.
        if (closeView != null) {
            closeView.setOnClickListener(v -> _lambda$initView$804(this, v));
        }
        Window window = getWindow();
        if (window != null) {
            // Replaces the window's default background with a transparent one, so only the
            // layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Sets width to match the parent and height to wrap the content, on the attributes
            // object the window returned.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Click handler for the close view: it dismisses the dialog unless a patched version takes the
     * call.
     */
    public static void _lambda$initView$804(MovieOrderPriceInfoDialog movieOrderPriceInfoDialog, View view) {
        Object[] args = {movieOrderPriceInfoDialog, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7f69ac8e70eae9e16d4a2db3ca7b4257", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "7f69ac8e70eae9e16d4a2db3ca7b4257");
        } else {
            movieOrderPriceInfoDialog.dismiss();
        }
    }

    /**
     * Does nothing when the order or its priceDetail is null, which leaves the summary texts unset
     * and each section at its layout default. Otherwise it writes the summary title and amount,
     * then applies the same show-or-hide rule to the four sections in turn.
     */
    private void setData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bb84bca9d069a2887066419e6489880a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bb84bca9d069a2887066419e6489880a");
        } else if (this.movieSeatOrder != null && this.movieSeatOrder.priceDetail != null) {
            this.realPayText.setText(this.movieSeatOrder.getPriceSummaryTitle());
            this.realPayMoney.setText(this.movieSeatOrder.getPriceSummary());
            List orderPriceDetail = this.movieSeatOrder.getOrderPriceDetail();
            View seatView = findViewById(R.id.price_seat);
            View seatDivider = findViewById(R.id.price_seat_divider);
            // A null list and an empty list are treated the same: the section and its divider are
            // both hidden.
            if (orderPriceDetail == null || orderPriceDetail.size() <= 0) {
                seatView.setVisibility(View.GONE);
                seatDivider.setVisibility(View.GONE);
            } else {
                seatView.setVisibility(View.VISIBLE);
                seatDivider.setVisibility(View.VISIBLE);
                // The ticket header includes the order count; a count of 2 gives "电影票 2张".
                TradeViewUtils.setContent(seatView, getLinearLayoutContainer("电影票 " + this.movieSeatOrder.getOrderCount() + "张", orderPriceDetail));
            }
            List<MovieSeatOrder.OrderPriceDetailInfo> dealPriceDetail = this.movieSeatOrder.getDealPriceDetail();
            View dealView = findViewById(R.id.price_deal);
            View dealDivider = findViewById(R.id.price_deal_divider);
            if (dealPriceDetail == null || dealPriceDetail.size() <= 0) {
                dealView.setVisibility(View.GONE);
                dealDivider.setVisibility(View.GONE);
            } else {
                dealView.setVisibility(View.VISIBLE);
                dealDivider.setVisibility(View.VISIBLE);
                // The deal section is built the same way, with a fixed header and no count.
                TradeViewUtils.setContent(dealView, getLinearLayoutContainer("小吃及周边", dealPriceDetail));
            }
            View discountView = findViewById(R.id.price_discount);
            View discountDivider = findViewById(R.id.price_discount_divider);
            List<MovieSeatOrder.OrderPriceDetailInfo> discountCardPriceDetail = this.movieSeatOrder.getDiscountCardPriceDetail();
            if (discountCardPriceDetail == null || discountCardPriceDetail.size() <= 0) {
                discountView.setVisibility(View.GONE);
                discountDivider.setVisibility(View.GONE);
            } else {
                discountView.setVisibility(View.VISIBLE);
                discountDivider.setVisibility(View.VISIBLE);
                TradeViewUtils.setContent(discountView, getLinearLayoutContainer("开通折扣卡", discountCardPriceDetail));
            }
            View couponPackageView = findViewById(R.id.price_coupon_package);
            View couponPackageDivider = findViewById(R.id.price_package_divider);
            List<MovieSeatOrder.OrderPriceDetailInfo> couponPackagePriceDetail = this.movieSeatOrder.getCouponPackagePriceDetail();
            if (couponPackagePriceDetail == null || couponPackagePriceDetail.size() <= 0) {
                couponPackageView.setVisibility(View.GONE);
                couponPackageDivider.setVisibility(View.GONE);
                // Returning here skips only the coupon package fill. It is the last section, so no
                // other work is skipped.
                return;
            }
            couponPackageView.setVisibility(View.VISIBLE);
            couponPackageDivider.setVisibility(View.VISIBLE);
            TradeViewUtils.setContent(couponPackageView, getLinearLayoutContainer("优惠券包", couponPackagePriceDetail));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b4f17eadc2a07a33574c0ca2b4d072de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b4f17eadc2a07a33574c0ca2b4d072de");
            return;
        }
        // super.onCreate runs first. Then the layout, initView and setData must follow in that
        // order, because each step uses what the step before it created.
        super.onCreate(bundle);
        setContentView(R.layout.movie_order_price_info_dialog);
        initView();
        setData();
    }
}
