/*
 * Shows one super-VIP discount row: a 43 dp tall, full-width RelativeLayout with 15 dp side
 * padding that inflates movie_view_pay_super_vip_discount. The constructor calls initViews and
 * then setData, and that order is needed because setData writes into the three text views
 * initViews looks up. setData copies the discount's display text, description and price, coloring
 * the price from the model or with a default.
 */
package com.meituan.android.movie.tradebase.pay.view;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceSuperVipDiscount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePaySuperVipDiscountView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView descView;
    public TextView displayView;
    public TextView totalDiscountView;

    public MoviePaySuperVipDiscountView(Context context, MoviePriceSuperVipDiscount moviePriceSuperVipDiscount) {
        super(context);
        Object[] objArr = {context, moviePriceSuperVipDiscount};
        ChangeQuickRedirect changeQuickRedirect = MoviePaySuperVipDiscountView.changeQuickRedirect;
        // Inverted patch check: the usual path runs inside the if, and the dispatch comes after
        // it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a228fa8d3c2414bc3107e0f781d1daf", 4611686018427387904L)) {
            initViews();
            setData(moviePriceSuperVipDiscount);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a228fa8d3c2414bc3107e0f781d1daf");
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePaySuperVipDiscountView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "310e479d5af8cb44272d9c234cda5a2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "310e479d5af8cb44272d9c234cda5a2b");
            return;
        }
        // The height is converted from dp to pixels by TradeViewUtils.dpToPx; a RelativeLayout
        // parent reads the CENTER_VERTICAL rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 43.0f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int padding = TradeViewUtils.dpToPx(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(layoutParams);
        // Inflating with this as root attaches the children, which the three lookups below depend
        // on.
        inflate(getContext(), R.layout.movie_view_pay_super_vip_discount, this);
        this.displayView = (TextView) findViewById(R.id.super_vip_display);
        this.descView = (TextView) findViewById(R.id.super_vip_des);
        this.totalDiscountView = (TextView) findViewById(R.id.super_vip_total_discount);
    }

    private void setData(MoviePriceSuperVipDiscount moviePriceSuperVipDiscount) {
        Object[] objArr = {moviePriceSuperVipDiscount};
        ChangeQuickRedirect changeQuickRedirect = MoviePaySuperVipDiscountView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efb108952d89e72a1039ec148fd648c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efb108952d89e72a1039ec148fd648c9");
            return;
        }
        // The discount must be non-null, since its getters are called with no check.
        this.displayView.setText(moviePriceSuperVipDiscount.getDisplay());
        this.descView.setText(moviePriceSuperVipDiscount.getDesc());
        String color = moviePriceSuperVipDiscount.getColor();
        // An empty or null color falls back to the movie_color_333333 resource; any other value
        // must parse with Color.parseColor, or it throws IllegalArgumentException.
        if (TextUtils.isEmpty(color)) {
            this.totalDiscountView.setTextColor(getResources().getColor(R.color.movie_color_333333));
        } else {
            this.totalDiscountView.setTextColor(Color.parseColor(color));
        }
        this.totalDiscountView.setText(moviePriceSuperVipDiscount.getPrice());
    }
}
