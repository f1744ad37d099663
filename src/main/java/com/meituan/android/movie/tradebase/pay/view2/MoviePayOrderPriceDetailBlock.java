/*
 * Renders an order's discount details as a vertical list of groups, and hides itself when the bean
 * is null or has no details. initView inflates the layout and finds priceListLayout. setData
 * empties that layout, then builds one vertical group for each MoviePriceDetail. Each group holds
 * a bold title from createTitleView, one PriceItemView per sub entry and, under any entry with its
 * own subs, indented second-level rows. Rows are built with PriceItemView.builder, and their
 * colors and margins are set in code rather than in the layout.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.NodePayPriceDetailBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderPriceDetailBlock extends LinearLayout {
    /**
     * Patch redirect: when PatchProxy.isSupport accepts a call, accessDispatch handles it in place
     * of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout priceListLayout;

    public MoviePayOrderPriceDetailBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 232930)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 232930);
            return;
        }
        initView();
    }

    private void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16158578)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16158578);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_payseat_price_detail2, this);
        priceListLayout = findViewById(R.id.price_list_layout);
    }

    public void setData(MoviePayOrderBean bean) {
        Object[] args = {bean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1192750)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1192750);
            return;
        }
        // A null bean or an empty list collapses the block; the old rows stay in priceListLayout
        // until a non-empty bind clears them.
        if (bean == null || ListUtils.isListEmpty(bean.getDiscountDetails())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Cleared on every visible bind so that repeated setData calls replace the groups rather
        // than appending to them.
        priceListLayout.removeAllViews();
        for (int i = 0; i < bean.getDiscountDetails().size(); i++) {
            NodePayPriceDetailBean.MoviePriceDetail moviePriceDetail = bean.getDiscountDetails().get(i);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each group gets 12.5dp above and below, converted through dp2px.
            params.topMargin = WindowInsetsUtils.dp2px(getContext(), 12.5f);
            params.bottomMargin = WindowInsetsUtils.dp2px(getContext(), 12.5f);
            linearLayout.setLayoutParams(params);

            // The title is added first, so it sits above all of the group's price rows.
            TextView title = createTitleView(moviePriceDetail.title);
            linearLayout.addView(title);


            for (NodePayPriceDetailBean.SubPriceDetail subPriceDetail : moviePriceDetail.subs) {
                // First-level row with a #333333 label, gray description and price text. A sub
                // type of 1 switches the price to #F03D37, and a group type of 4, 6 or 7 sets the
                // coupon-package flag on every row of that group.
                PriceItemView priceItemView = PriceItemView.builder(getContext())
                        .setLabel(subPriceDetail.title)
                        .setLabelColor("#333333")
                        .setGrayDesc(subPriceDetail.desc)
                        .setPriceDesc(subPriceDetail.priceDesc)
                        .setPriceColor(subPriceDetail.type == 1 ? "#F03D37" : "#333333")
                        .setCouponPackage(moviePriceDetail.type == 4 || moviePriceDetail.type == 6 || moviePriceDetail.type == 7)
                        .build();

                // Leaves a 6dp gap above each first-level row.
                LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params2.topMargin = WindowInsetsUtils.dp2px(getContext(), 6f);
                linearLayout.addView(priceItemView, params2);

                // Second-level rows appear only under entries whose subs list is non-empty.
                if (!ListUtils.isListEmpty(subPriceDetail.subs)) {
                    // These margins are computed once per entry and reused for all of its child
                    // rows.
                    int topMargin = WindowInsetsUtils.dp2px(getContext(), 5f);
                    int leftMargin = WindowInsetsUtils.dp2px(getContext(), 14f);
                    for (NodePayPriceDetailBean.SubPriceDetail subSubPriceDetail : subPriceDetail.subs) {
                        // Second-level rows use #666666 and carry no gray description or
                        // coupon-package flag. A type of 1 still switches the price to #F03D37.
                        PriceItemView priceItemView2 = PriceItemView.builder(getContext())
                                .setLabel(subSubPriceDetail.title)
                                .setLabelColor("#666666")
                                .setPriceDesc(subSubPriceDetail.priceDesc)
                                .setPriceColor(subSubPriceDetail.type == 1 ? "#F03D37" : "#666666")
                                .build();
                        LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params3.topMargin = topMargin;
                        // Child rows are indented 14dp with a 5dp top gap, which sets them apart
                        // from their parent row.
                        params3.leftMargin = leftMargin;
                        linearLayout.addView(priceItemView2, params3);
                    }
                }
            }

            // The group is attached only after all its rows are added.
            priceListLayout.addView(linearLayout);
        }
    }

    private TextView createTitleView(String title) {
        Object[] args = {title};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9690418)) {
            return (TextView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9690418);
        }
        // The title is styled in code as 15sp bold text in movie_color_333333, and it is added to
        // the group with the group's default layout params.
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.movie_color_333333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        titleView.setTypeface(null, Typeface.BOLD);
        return titleView;
    }
}
