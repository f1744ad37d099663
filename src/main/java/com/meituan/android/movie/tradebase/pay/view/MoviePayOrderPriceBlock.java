/*
 * Builds the price breakdown of a movie payment order as stacked sections inside one vertical
 * container whose section views come from an inflated layout. bindOrder stores the extra price
 * object it is given in one of three fields, chosen by a type code. It then rebuilds the seat,
 * derivative, deal, discount and coupon-package sections from the order and those stored fields.
 * Each section is hidden when it has no data; otherwise it is filled with a bold title and a list
 * of PriceItemView rows. The balance-card section is bound separately through bindBalanceCard, and
 * bindOrder never touches it.
 */
package com.meituan.android.movie.tradebase.pay.view;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.utils.CollectionUtils2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieDealPriceItems;
import com.meituan.android.movie.tradebase.deal.model.MovieDealPriceItems.MovieDealPriceItem;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.model.MovieDiscountCardUnionPay;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount.MoviePriceSuperVipExt;
import com.meituan.android.movie.tradebase.pay.model.NodePayPricePackage;
import com.meituan.android.movie.tradebase.pay.model.NodePayPricePackage.MoviePriceDetail;
import com.meituan.android.movie.tradebase.pay.model.NodePayPricePackage.SubPriceDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * A custom vertical LinearLayout that owns the price-detail layout. It keeps the last price object
 * received for each of three sections so that any bindOrder call can redraw every section.
 */
public class MoviePayOrderPriceBlock extends LinearLayout {
    /**
     * Shared by all instances. Each method passes it to PatchProxy.isSupport together with its
     * arguments and its own numeric id; when that check succeeds, PatchProxy.accessDispatch runs
     * instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields hold the most recent price for the deal, derivative and discount
     * sections. bindOrder overwrites at most one of them per call, so the other two keep their
     * earlier values and are drawn again.
     */
    public MoviePayOrderDealsPrice dealsPrice;
    public MoviePayOrderDealsPrice derivativePrice;
    public MoviePayOrderDealsPrice discountPrice;

    public MoviePayOrderPriceBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same guard opens every method here. If PatchProxy claims the call, the rest of the
        // body, including initView, is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11742005)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11742005);
            return;
        }
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15679399)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15679399);
            return;
        }
        // The orientation must be set before inflating, because the section views are added
        // straight to this container and then stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_payseat_price_detail, this);
    }

    /**
     * The type code i picks which field receives the price: 11 sets dealsPrice, 42 sets
     * discountPrice and 70 sets derivativePrice. Any other code stores nothing but still redraws
     * every section from the saved fields. A null order hides the whole block before any field is
     * updated.
     */
    public final void bindOrder(MoviePayOrder moviePayOrder, MoviePayOrderDealsPrice moviePayOrderDealsPrice, int i) {
        Object[] objArr = {moviePayOrder, moviePayOrderDealsPrice, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6990489)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6990489);
        } else if (moviePayOrder == null) {
            setVisibility(View.GONE);
        } else {
            // The type code decides which section the given price belongs to
            if (i == 11) {
                this.dealsPrice = moviePayOrderDealsPrice;
            } else if (i == 42) {
                this.discountPrice = moviePayOrderDealsPrice;
            } else if (i == 70) {
                this.derivativePrice = moviePayOrderDealsPrice;
            }
            // Seat section: data comes from the order's price package. The section is hidden when
            // the package or its detail list is null or empty.
            NodePayPricePackage pricePackage = moviePayOrder.getPricePackage();
            View findViewById = findViewById(R.id.price_seat);
            if (pricePackage == null || pricePackage.priceDetails == null || pricePackage.priceDetails.size() <= 0) {
                findViewById.setVisibility(View.GONE);
            } else {
                findViewById.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(getContext());
                // The header joins the package title, a space, the order's seat count and a fixed
                // suffix character. With a title T and 2 seats this reads "T 2" followed by the
                // suffix.
                textView.setText(pricePackage.priceDetailTitle + " " + moviePayOrder.getSeatCount() + "张");
                textView.setTextColor(getResources().getColor(R.color.movie_color_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                textView.setTypeface(null, Typeface.BOLD);
                linearLayout.addView(textView);
                // Each seat price detail becomes one builder-made row with a grey description, a
                // 6dp top margin and full width, followed by any sub-rows it has.
                for (MoviePriceDetail moviePriceDetail : pricePackage.priceDetails) {
                    PriceItemView cell = PriceItemView.builder(getContext()).setGrayDes(moviePriceDetail.greyDesc).setLabel(moviePriceDetail.title).setPriceDes(moviePriceDetail.priceDesc).setPriceColor(moviePriceDetail.color).build();
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
                    linearLayout.addView(cell, layoutParams);
                    // Sub-rows are indented 14dp, spaced 5dp apart and drawn in the 666666 color,
                    // overriding their own label and price colors. The pixel values are computed
                    // once per detail, not once per sub-row.
                    if (moviePriceDetail.subs != null) {
                        int subColor = ContextCompat.getColor(getContext(), R.color.movie_color_666666);
                        int subTopMargin = TradeViewUtils.dpToPx(getContext(), 5.0f);
                        int subLeftMargin = TradeViewUtils.dpToPx(getContext(), 14.0f);
                        for (SubPriceDetail subPriceDetail : moviePriceDetail.subs) {
                            PriceItemView subCell = new PriceItemView(getContext(), subPriceDetail.title, subPriceDetail.greyDesc, subPriceDetail.priceDesc, subPriceDetail.color, false).setLabelTextColor(subColor).setPriceDesTextColor(subColor);
                            LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams2.topMargin = subTopMargin;
                            layoutParams2.leftMargin = subLeftMargin;
                            linearLayout.addView(subCell, layoutParams2);
                        }
                    }
                }
                // The freshly built container is handed to TradeViewUtils.setContent for the seat
                // section, so each bind builds new views rather than reusing the old ones.
                TradeViewUtils.setContent(findViewById, linearLayout);
            }
            // The derivative section is rebuilt from the stored derivativePrice on every call,
            // even when this call updated a different field.
            bindDerivativePrice();
            View findViewById2 = findViewById(R.id.price_deal);
            // Deal section: it reads the stored dealsPrice, so a value set by an earlier call with
            // code 11 is still drawn. It is hidden when that value, its items or its detail list
            // is missing or empty.
            MoviePayOrderDealsPrice moviePayOrderDealsPrice2 = this.dealsPrice;
            if (moviePayOrderDealsPrice2 != null) {
                MovieDealPriceItems priceItems = moviePayOrderDealsPrice2.getPriceItems();
                if (priceItems == null || priceItems.priceDetails == null || priceItems.priceDetails.size() <= 0) {
                    findViewById2.setVisibility(View.GONE);
                } else {
                    findViewById2.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = new LinearLayout(getContext());
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    TextView textView2 = new TextView(getContext());
                    textView2.setText(priceItems.priceDetailTitle);
                    textView2.setTextColor(getResources().getColor(R.color.movie_color_333333));
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    textView2.setTypeface(null, Typeface.BOLD);
                    linearLayout2.addView(textView2);
                    for (MovieDealPriceItem movieDealPriceItem : priceItems.priceDetails) {
                        // Deal rows call setUseDefaultLayout(true) and have no grey description or
                        // sub-rows, unlike seat rows.
                        PriceItemView dealCell = PriceItemView.builder(getContext()).setLabel(movieDealPriceItem.title).setPriceDes(movieDealPriceItem.priceDesc).setUseDefaultLayout(true).setPriceColor(movieDealPriceItem.color).build();
                        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams3.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
                        linearLayout2.addView(dealCell, layoutParams3);
                    }
                    TradeViewUtils.setContent(findViewById2, linearLayout2);
                }
            } else {
                findViewById2.setVisibility(View.GONE);
            }
            View findViewById3 = findViewById(R.id.price_discount);
            // Discount section: it starts from the stored discountPrice items, which may be null.
            MovieDealPriceItems priceItems2 = this.discountPrice != null ? this.discountPrice.getPriceItems() : null;
            // When the stored discount has no rows, the order's selected discount-card union-pay
            // data takes over. When it is also absent, priceItems2 stays null or empty and
            // bindPriceItems hides the section.
            if (priceItems2 == null || priceItems2.priceDetails == null || priceItems2.priceDetails.size() == 0) {
                MovieDiscountCardUnionPay selectedDiscountCardUnionPay = moviePayOrder.getSelectedDiscountCardUnionPay();
                if (selectedDiscountCardUnionPay != null) {
                    priceItems2 = new MovieDealPriceItems();
                    priceItems2.priceDetailTitle = selectedDiscountCardUnionPay.priceDetailTitle;
                    priceItems2.priceDetails = new ArrayList<>();
                    // First fallback row: the card title and original price in a fixed dark-gray
                    // hex color. emptyIfNull turns null text into "", and bindPriceItems then
                    // drops any row whose price text is empty. For example, a null
                    // originalPriceDescV2 removes this row.
                    priceItems2.priceDetails.add(new MovieDealPriceItem(emptyIfNull(selectedDiscountCardUnionPay.title), emptyIfNull(selectedDiscountCardUnionPay.originalPriceDescV2), "#333333"));
                    // Second fallback row: the card's reduction description and amount, drawn in
                    // the card's own cellColor.
                    priceItems2.priceDetails.add(new MovieDealPriceItem(emptyIfNull(selectedDiscountCardUnionPay.discountCardReduceDesc), emptyIfNull(selectedDiscountCardUnionPay.discountCardReducePriceDesc), selectedDiscountCardUnionPay.cellColor));
                    // An optional third row, the order's balance-card pre item, is added as is,
                    // after the two card rows.
                    MovieDealPriceItem balanceCardPreItem = moviePayOrder.getBalanceCardPreItem();
                    if (balanceCardPreItem != null) {
                        priceItems2.priceDetails.add(balanceCardPreItem);
                    }
                }
            }
            // Unlike the other sections, the discount rows go through bindPriceItems, which
            // filters out rows with empty price text.
            bindPriceItems(findViewById3, priceItems2);
            View findViewById4 = findViewById(R.id.price_coupon_package);
            MoviePriceCouponPackage moviePriceCouponPackage = moviePayOrder.couponPackageCell;
            // Coupon-package section: shown only when the cell exists and selectCouponPackage()
            // returns a package. The early return is safe because this is the last section
            // bindOrder builds.
            if (moviePriceCouponPackage == null || moviePriceCouponPackage.selectCouponPackage() == null) {
                findViewById4.setVisibility(View.GONE);
                return;
            }
            findViewById4.setVisibility(View.VISIBLE);
            LinearLayout linearLayout3 = new LinearLayout(getContext());
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            TextView textView3 = new TextView(getContext());
            textView3.setText(moviePriceCouponPackage.display);
            textView3.setTextColor(getResources().getColor(R.color.movie_color_333333));
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            textView3.setTypeface(null, Typeface.BOLD);
            linearLayout3.addView(textView3);
            // The single coupon row shows the selected package name and its sellPrice as a Float,
            // formatted through CopyWriterManager with the movie_symbol_yuan_1 string.
            // selectCouponPackage() is called again for each field.
            PriceItemView couponCell = PriceItemView.builder(getContext()).setLabel(moviePriceCouponPackage.selectCouponPackage().couponPackageName).setPriceDes(CopyWriterManager.getInstance(getContext()).format(R.string.movie_symbol_yuan_1, Float.valueOf(moviePriceCouponPackage.selectCouponPackage().sellPrice))).setUseDefaultLayout(false).build();
            LayoutParams layoutParams4 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
            linearLayout3.addView(couponCell, layoutParams4);
            // An optional second coupon row comes from the order's coupon-package pre item, with
            // the same 6dp spacing and its own price color.
            MovieDealPriceItem couponPackagePreItem = moviePayOrder.getCouponPackagePreItem();
            if (couponPackagePreItem != null) {
                PriceItemView preItemCell = PriceItemView.builder(getContext()).setLabel(couponPackagePreItem.title).setPriceDes(couponPackagePreItem.priceDesc).setUseDefaultLayout(false).setPriceColor(couponPackagePreItem.color).build();
                LayoutParams layoutParams5 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams5.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
                linearLayout3.addView(preItemCell, layoutParams5);
            }
            TradeViewUtils.setContent(findViewById4, linearLayout3);
        }
    }

    /**
     * Rebuilds the derivative section from the stored derivativePrice only; it takes no arguments.
     * A missing price, null items or an empty detail list (checked with CollectionUtils2.isEmpty)
     * hides the section.
     */
    private void bindDerivativePrice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7793919)) {
            View findViewById = findViewById(R.id.price_derivative);
            MoviePayOrderDealsPrice moviePayOrderDealsPrice = this.derivativePrice;
            if (moviePayOrderDealsPrice != null) {
                MovieDealPriceItems priceItems = moviePayOrderDealsPrice.getPriceItems();
                if (priceItems == null) {
                    findViewById.setVisibility(View.GONE);
                } else if (CollectionUtils2.isEmpty(priceItems.priceDetails)) {
                    findViewById.setVisibility(View.GONE);
                } else {
                    findViewById.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView textView = new TextView(getContext());
                    textView.setText(priceItems.priceDetailTitle);
                    textView.setTextColor(getResources().getColor(R.color.movie_color_333333));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    textView.setTypeface(null, Typeface.BOLD);
                    linearLayout.addView(textView);
                    // Each derivative item becomes a default-layout row with a 6dp top margin.
                    // Sub-items are then added as indented rows below it.
                    for (MovieDealPriceItem movieDealPriceItem : priceItems.priceDetails) {
                        PriceItemView cell = PriceItemView.builder(getContext()).setLabel(movieDealPriceItem.title).setPriceDes(movieDealPriceItem.priceDesc).setPriceColor(movieDealPriceItem.color).setUseDefaultLayout(true).build();
                        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
                        linearLayout.addView(cell, layoutParams);
                        // Derivative sub-items are themselves MovieDealPriceItem objects. They are
                        // built with an empty grey description and true as the final constructor
                        // argument, whereas seat sub-rows pass false. They share the 666666 color,
                        // the 5dp top margin and the 14dp indent.
                        if (movieDealPriceItem.subs != null) {
                            int subColor = ContextCompat.getColor(getContext(), R.color.movie_color_666666);
                            int subTopMargin = TradeViewUtils.dpToPx(getContext(), 5.0f);
                            int subLeftMargin = TradeViewUtils.dpToPx(getContext(), 14.0f);
                            for (MovieDealPriceItem movieDealPriceItem2 : movieDealPriceItem.subs) {
                                PriceItemView subCell = new PriceItemView(getContext(), movieDealPriceItem2.title, "", movieDealPriceItem2.priceDesc, movieDealPriceItem2.color, true).setLabelTextColor(subColor).setPriceDesTextColor(subColor);
                                LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams2.topMargin = subTopMargin;
                                layoutParams2.leftMargin = subLeftMargin;
                                linearLayout.addView(subCell, layoutParams2);
                            }
                        }
                    }
                    TradeViewUtils.setContent(findViewById, linearLayout);
                }
            } else {
                findViewById.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7793919);
        }
    }

    /**
     * Binds the balance-card section on its own; bindOrder never calls it, so the caller must
     * invoke it separately. The section is hidden for a null discount or when either the package
     * display or the package description text is empty.
     */
    public final void bindBalanceCard(MoviePriceEnjoyCardDiscount moviePriceEnjoyCardDiscount) {
        Object[] objArr = {moviePriceEnjoyCardDiscount};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5618088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5618088);
            return;
        }
        View findViewById = findViewById(R.id.price_balance_card);
        if (moviePriceEnjoyCardDiscount == null) {
            findViewById.setVisibility(View.GONE);
            return;
        }
        String packageDisplay = moviePriceEnjoyCardDiscount.getPackageDisplay();
        String packageDesc = moviePriceEnjoyCardDiscount.getPackageDesc();
        if (TextUtils.isEmpty(packageDisplay) || TextUtils.isEmpty(packageDesc)) {
            findViewById.setVisibility(View.GONE);
            return;
        }
        findViewById.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = new LinearLayout(getContext());
        // One horizontal row: the bold display text on the left and the description on the right,
        // vertically centered.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setText(packageDisplay);
        textView.setTextColor(getResources().getColor(R.color.movie_color_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setTypeface(null, Typeface.BOLD);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(getContext());
        textView2.setText(packageDesc);
        try {
            // The description color comes from the card's ext color string, parsed by
            // Color.parseColor.
            textView2.setTextColor(Color.parseColor(moviePriceEnjoyCardDiscount.ext.color));
        } catch (Exception unused) {
            // Missing or invalid color: keep the default text color
        }
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView2.setGravity(Gravity.END);
        // Zero width with weight 1 makes the description fill all space left after the title, and
        // END gravity then pushes its text to the right edge.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        linearLayout.addView(textView2, layoutParams);
        TradeViewUtils.setContent(findViewById, linearLayout);
    }

    /**
     * Shared helper for the discount section. It hides the view for null or empty items; otherwise
     * it builds a bold title and one row per item. Items with empty priceDesc are skipped, so a
     * list whose rows are all empty still shows only the title.
     */
    private void bindPriceItems(View view, MovieDealPriceItems movieDealPriceItems) {
        Object[] objArr = {view, movieDealPriceItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15599014)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15599014);
        } else if (movieDealPriceItems == null || movieDealPriceItems.priceDetails == null || movieDealPriceItems.priceDetails.size() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(getContext());
            textView.setText(movieDealPriceItems.priceDetailTitle);
            textView.setTextColor(getResources().getColor(R.color.movie_color_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            textView.setTypeface(null, Typeface.BOLD);
            linearLayout.addView(textView);
            for (MovieDealPriceItem movieDealPriceItem : movieDealPriceItems.priceDetails) {
                // This filter is the only row-level check in the class, and the discount fallback
                // relies on it to drop rows that emptyIfNull turned into "".
                if (!TextUtils.isEmpty(movieDealPriceItem.priceDesc)) {
                    PriceItemView cell = PriceItemView.builder(getContext()).setLabel(movieDealPriceItem.title).setPriceDes(movieDealPriceItem.priceDesc).setPriceColor(movieDealPriceItem.color).build();
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = TradeViewUtils.dpToPx(getContext(), 6.0f);
                    linearLayout.addView(cell, layoutParams);
                }
            }
            TradeViewUtils.setContent(view, linearLayout);
        }
    }

    /**
     * Returns "" for null and the string itself otherwise. The discount fallback uses it so the
     * row constructor never receives null text.
     */
    private String emptyIfNull(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6254735) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6254735) : str == null ? "" : str;
    }
}
