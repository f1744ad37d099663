/*
 * Shows a payment-page row that offers a super VIP card and turns taps on it into card data.
 * setData fills the title, description and right-side price text from a MovieSuperVipCardPay and
 * keeps that card in cardPay. It shows the row only when the card is present and not already
 * opened. observeCardPay turns clicks into a throttled stream that reads cardPay at click time, so
 * subscribers get whatever setData last stored. Each method first asks PatchProxy whether a patch
 * is registered; if so, it dispatches to the patch and skips its own body.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.PayDataProvider;
import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieSuperVipPayCell extends LinearLayout implements PayDataProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView descView;
    /**
     * Last non-null card passed to setData, including an opened one. It is null until then, which
     * is why observeCardPay filters nulls.
     */
    public MovieSuperVipCardPay cardPay;
    public TextView rightDescView;
    public TextView titleView;

    public MovieSuperVipPayCell(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e5f7d4c0c319e34ad0e4ebc7d357f79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e5f7d4c0c319e34ad0e4ebc7d357f79");
        }
    }

    /**
     * Inflates the row layout into this LinearLayout and caches its three text views. If a patch
     * handles the call, the early return leaves the view fields unset.
     */
    public MovieSuperVipPayCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c38eb6ac6e9e9197e8e43b840d62922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c38eb6ac6e9e9197e8e43b840d62922");
            return;
        }
        inflate(context, R.layout.movie_layout_super_vip_card_pay_support, this);
        this.titleView = (TextView) super.findViewById(R.id.title);
        this.descView = (TextView) super.findViewById(R.id.desc);
        this.rightDescView = (TextView) findViewById(R.id.desc_on_right);
        // The cell starts hidden so an empty row takes no space until setData shows it.
        setVisibility(View.GONE);
    }

    public void setData(MovieSuperVipCardPay movieSuperVipCardPay) {
        Object[] objArr = {movieSuperVipCardPay};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f6c889578a6e4c113166ad0cc803129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f6c889578a6e4c113166ad0cc803129");
        } else if (movieSuperVipCardPay == null) {
            setVisibility(View.GONE);
        } else {
            this.cardPay = movieSuperVipCardPay;
            // An already opened card is stored but never shown, so the offer does not appear for
            // it.
            if (movieSuperVipCardPay.opened) {
                setVisibility(View.GONE);
                return;
            }
            // Title and unit price each go through setTextOrGone, so those two text views are
            // handled one by one and the row itself is not hidden.
            TradeViewUtils.setTextOrGone(this.titleView, movieSuperVipCardPay.title);
            // simpleDesc goes to setHighlightedText with a brace pair as markers and the
            // movie_color_ff9a00 resource color.
            TradeViewUtils.setHighlightedText(this.descView, movieSuperVipCardPay.simpleDesc, "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9a00), 13, false);
            TradeViewUtils.setTextOrGone(this.rightDescView, movieSuperVipCardPay.unitPriceDesc);
            setVisibility(View.VISIBLE);
        }
    }

    // Emits the current card data when this cell is clicked, skipping null data.
    @Override // com.meituan.android.movie.tradebase.pay.callback.PayDataProvider
    public final Observable<MovieSuperVipCardPay> observeCardPay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c97e0f85ef32e1a7376a7c4c8a62554e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c97e0f85ef32e1a7376a7c4c8a62554e");
        }
        // throttleFirst passes the first click and drops any that come within the next 400 ms. For
        // example, taps at 0, 150 and 450 ms give emissions at 0 and 450. The map reads cardPay
        // when each click arrives, not at subscription. The filter drops the null seen before any
        // card was set.
        return RxViews.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).map(v -> toCardPay(this, v)).observeOn(AndroidSchedulers.mainThread()).filter(MovieSuperVipPayCell::isNonNull);
    }

    public static MovieSuperVipCardPay toCardPay(MovieSuperVipPayCell movieSuperVipPayCell, Void v) {
        Object[] objArr = {movieSuperVipPayCell, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d01f5d28822b776648e69fb202dde431", 4611686018427387904L)) {
            return (MovieSuperVipCardPay) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d01f5d28822b776648e69fb202dde431");
        }
        // The Void click value carries nothing; only the cell's current field is returned.
        return movieSuperVipPayCell.cardPay;
    }

    public static Boolean isNonNull(MovieSuperVipCardPay movieSuperVipCardPay) {
        Object[] objArr = {movieSuperVipCardPay};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "462b410d404729260544372722f35fec", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "462b410d404729260544372722f35fec");
        }
        return Boolean.valueOf(movieSuperVipCardPay != null);
    }
}
