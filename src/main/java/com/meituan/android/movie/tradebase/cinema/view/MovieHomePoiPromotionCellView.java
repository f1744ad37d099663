/*
 * Builds a vertical list of up to five icon-labelled promotion lines for a cinema and shows only
 * the ones the cinema has. initView creates the five rows once through createTagView, stores each
 * in a field and adds them in a fixed order. setData then sets each row's visibility and text from
 * the matching has/get pair on the cinema. Every method first asks the patch proxy whether a
 * replacement is registered; if so, it dispatches to it and skips its own body.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHomePoiPromotionCellView extends LinearLayout implements DataSetter<MovieCinema> {
    /**
     * Patch redirect shared by all instances and passed to each PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row fields are assigned by initView and read by setData, so they stay null until
     * initView has run.
     */
    public TextView platformActivityView;
    public TextView merchantActivityView;
    public TextView couponPromotionView;
    public TextView cardPromotionView;
    public TextView starActivityView;

    /**
     * Builds the rows and fills them at once; if the patch proxy takes the call, neither initView
     * nor setData runs here.
     */
    public MovieHomePoiPromotionCellView(Context context, MovieCinema movieCinema) {
        super(context);
        Object[] objArr = {context, movieCinema};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2cb1d63827a8ab219aba9ec22eb16cd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2cb1d63827a8ab219aba9ec22eb16cd9");
            return;
        }
        initView();
        setData(movieCinema);
    }

    /**
     * Used for inflation from layout XML: builds the rows but does not fill them, so each row
     * shows only its icon until setData is called.
     */
    public MovieHomePoiPromotionCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dbb4c2c90eedcce8acf553f092a6b393", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "dbb4c2c90eedcce8acf553f092a6b393");
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e5a389d2a8353dd07bc9ee94e5521c3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e5a389d2a8353dd07bc9ee94e5521c3e");
            return;
        }
        // Vertical orientation stacks the rows in the order they are added: platform, merchant,
        // coupon, card, star.
        setOrientation(LinearLayout.VERTICAL);
        TextView createTagView = createTagView(R.drawable.movie_cinema_ic_discount);
        this.platformActivityView = createTagView;
        addView(createTagView);
        TextView createTagView2 = createTagView(R.drawable.movie_cinema_ic_promotion);
        this.merchantActivityView = createTagView2;
        addView(createTagView2);
        TextView createTagView3 = createTagView(R.drawable.movie_ic_coupon);
        this.couponPromotionView = createTagView3;
        addView(createTagView3);
        TextView createTagView4 = createTagView(R.drawable.movie_cinema_ic_card_prom);
        this.cardPromotionView = createTagView4;
        addView(createTagView4);
        TextView createTagView5 = createTagView(R.drawable.movie_cinema_ic_star);
        this.starActivityView = createTagView5;
        addView(createTagView5);
    }

    @Override
    public void setData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "57ed572d4bb99b7b02864a36903c7ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "57ed572d4bb99b7b02864a36903c7ca3");
            return;
        }
        // Each block handles one row on its own, so any subset of rows can show. A hidden row uses
        // GONE rather than INVISIBLE, which lets later rows close the gap: with no coupon
        // promotion, the card row sits directly under the merchant row, separated only by its own
        // top margin. The cinema must not be null, since its methods are called without a check.
        if (movieCinema.hasPlatformActivity()) {
            this.platformActivityView.setVisibility(View.VISIBLE);
            // Text is set only when the row is shown; a hidden row keeps its old text until it is
            // shown again.
            this.platformActivityView.setText(movieCinema.getPlatFormActivityTag());
        } else {
            this.platformActivityView.setVisibility(View.GONE);
        }
        if (movieCinema.hasMerchantActivity()) {
            this.merchantActivityView.setVisibility(View.VISIBLE);
            this.merchantActivityView.setText(movieCinema.getMerchantActivityTag());
        } else {
            this.merchantActivityView.setVisibility(View.GONE);
        }
        if (movieCinema.hasCouponPromotion()) {
            this.couponPromotionView.setVisibility(View.VISIBLE);
            this.couponPromotionView.setText(movieCinema.getCouponPromotionTag());
        } else {
            this.couponPromotionView.setVisibility(View.GONE);
        }
        if (movieCinema.hasCardPromotion()) {
            this.cardPromotionView.setVisibility(View.VISIBLE);
            this.cardPromotionView.setText(movieCinema.getCardPromotionTag());
        } else {
            this.cardPromotionView.setVisibility(View.GONE);
        }
        if (movieCinema.hasStarActivity()) {
            this.starActivityView.setVisibility(View.VISIBLE);
            this.starActivityView.setText(movieCinema.getStarActivityTag());
        } else {
            this.starActivityView.setVisibility(View.GONE);
        }
    }

    private TextView createTagView(int drawableRes) {
        Object[] objArr = {Integer.valueOf(drawableRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On the patched path the replacement's view is returned instead of a newly built one.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f605971eae9141e8ed6e13d3997a59ad", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, redirect, false, "f605971eae9141e8ed6e13d3997a59ad");
        }
        TextView textView = new TextView(getContext());
        // The drawable goes in the left slot only; the zeros leave the top, right and bottom slots
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        textView.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 6.0f));
        textView.setTextColor(getResources().getColor(R.color.movie_color_999999));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // One line with END ellipsis cuts a long tag short with a trailing ellipsis instead of
        // wrapping it.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Full width and wrapped height. The 6dp top margin also spaces the first row from the top
        // of this layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ViewUtils.dpToPx(getContext(), 6.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
