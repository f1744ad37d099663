/*
 * Displays a price or deal coupon cell and reports taps on it as the coupon it last bound.
 * bindCoupon stores the bean and decides the cell's visibility, arrow, texts and description
 * colour. fetchConfig turns clicks on the cell, kept to at most one per 400 ms, into that stored
 * bean through CouponCellMapper. The bean is read when the click happens, so a tap after a rebind
 * emits the new bean.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.ConfigSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.view.ArrowDrawableHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class PriceDealCouponView extends LinearLayout implements ConfigSource<MoviePriceDealCouponBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last value passed to bindCoupon, including null; getCouponBean reads it on each click.
     */
    public MoviePriceDealCouponBean coupon;
    public TextView descText;
    public TextView displayText;

    public PriceDealCouponView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11869383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11869383);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15129023)) {
            inflate(getContext(), R.layout.movie_view_deal_coupon_cell, this);
            this.displayText = (TextView) findViewById(R.id.coupon_display);
            this.descText = (TextView) findViewById(R.id.coupon_desc);
            // Hidden until bindCoupon decides to show it.
            setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15129023);
    }

    public final void bindCoupon(MoviePriceDealCouponBean moviePriceDealCouponBean, boolean forceShow, String source) {
        Object[] objArr = {moviePriceDealCouponBean, Byte.valueOf(forceShow ? (byte) 1 : 0), source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8950267)) {
            // Stored before any check, so a call that ends up hiding the cell still replaces the
            // bean that clicks report.
            this.coupon = moviePriceDealCouponBean;
            if (moviePriceDealCouponBean == null) {
                setVisibility(View.GONE);
            } else if (forceShow || moviePriceDealCouponBean.showCellView()) {
                // The arrow argument is the negation of forceShow: a forced cell passes false and
                // an unforced one passes true.
                ArrowDrawableHelper.setArrowDrawable(getContext(), this.descText, true ^ forceShow);
                TradeViewUtils.setTextOrGone(this.displayText, moviePriceDealCouponBean.display);
                TradeViewUtils.setTextOrGone(this.descText, moviePriceDealCouponBean.desc);
                int type = moviePriceDealCouponBean.type;
                // Types other than 0, 1 and 2 keep whatever colour the description already had,
                // from the layout or an earlier bind.
                if (type == 0) {
                    this.descText.setTextColor(Color.parseColor("#999999"));
                } else if (type == 1) {
                    this.descText.setTextColor(Color.parseColor("#666666"));
                } else if (type == 2) {
                    this.descText.setTextColor(Color.parseColor("#F03D37"));
                }
                // The event key depends on an exact match with the member-card source string; any
                // other source, including null, takes the second key.
                MovieStatistics.logView(getContext(), "memberCardCoupon".equals(source) ? "b_movie_id8qwrsg_mv" : "b_movie_de6wvxih_mv", getContext().getString(R.string.confirmOrder));
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8950267);
        }
    }

    private final MoviePriceDealCouponBean getCouponBean(Void click) {
        Object[] objArr = {click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1748728)) {
            return (MoviePriceDealCouponBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1748728);
        }
        return this.coupon;
    }

    @Override // com.meituan.android.movie.tradebase.pay.source.ConfigSource
    public final Observable<MoviePriceDealCouponBean> fetchConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8321480)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8321480);
        }
        // throttleFirst passes the first click and drops any others in the next 400 ms; taps at 0,
        // 150 and 450 ms emit at 0 and 450.
        return RxViews.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).map(new CouponCellMapper(this));
    }

    /**
     * Static bridge that lets CouponCellMapper reach the private getCouponBean.
     */
    public static MoviePriceDealCouponBean dispatchGetCouponBean(PriceDealCouponView priceDealCouponView, Void click) {
        return priceDealCouponView.getCouponBean(click);
    }
}
