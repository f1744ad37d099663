/*
 * Shows a deal list item whose extra content is a buy button. The button is inflated on request
 * and restyled from each bound deal's buyButton code. The button and the whole item are also
 * exposed as throttled click streams that emit the bound deal. setData binds through the base
 * class and then restyles the button, and bindDeal can skip that restyle. The click streams read
 * the deal field when a click arrives, so they emit the deal bound at that moment and drop clicks
 * while none is bound. Each guarded method first asks PatchProxy whether a redirect is registered
 * on changeQuickRedirect; if one is, the call is handed over and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.DealItemCallback;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Supplies only the buy-button content to the base item; the number-picker and packages hooks
 * return null.
 */
public class MovieDealItemCommon extends MovieDealItemBase implements DealItemCallback<MovieDeal> {
    /**
     * Static hook read by the PatchProxy guard in this class's constructor, instance methods and
     * static helpers alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in getRealBuyBtnContent; buyClicks and setBuyBtnStyle dereference it, so that
     * method must have run before either is called.
     */
    public MovieStateTextView buyButton;

    public MovieDealItemCommon(final Context context) {
        super(context);
        // The base constructor has already run by this point whether or not the call is
        // redirected.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0e79a086e89a75ef1f866779204e35e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0e79a086e89a75ef1f866779204e35e0");
        }
    }

    @Override
    public View getRealBuyBtnContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6975bb20c3fd2d7319da57438fdf5261", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6975bb20c3fd2d7319da57438fdf5261");
        }
        // Inflated with a null root, so the returned layout stays detached until whoever asked for
        // it adds it to a parent.
        RelativeLayout layout = (RelativeLayout) inflate(getContext(), R.layout.movie_view_deal_item_sale_num, null);
        buyButton = (MovieStateTextView) layout.findViewById(R.id.buy);
        return layout;
    }

    /**
     * This item has no number picker or packages section; both hooks return null.
     */
    @Override
    public View getRealNumberPickerContent() {
        return null;
    }

    @Override
    public View getPackagesContent() {
        return null;
    }

    @Override
    public void updateSubViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3f30aa779026ac93ab2b3f783839541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3f30aa779026ac93ab2b3f783839541");
            return;
        }
        // Fixed padding is reapplied on every update, then the title is read from the bound deal,
        // which must be non-null here.
        setTitlePadding(12, 15, 75, 0);
        firstTitleText.setText(deal.title);
    }

    @Override
    public final Observable<MovieDeal> buyClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44550f588d020e532a1b098dd91c384e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44550f588d020e532a1b098dd91c384e");
        }
        // throttleFirst passes the first click and ignores further clicks for 400 ms: clicks at 0,
        // 150 and 450 ms emit at 0 and 450. Each passed click is mapped to the deal bound at that
        // moment, moved to the Android main thread, and dropped by hasDeal if no deal is bound.
        return RxViews.clicks(buyButton).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map((Void unused) -> commonDealFrom(this, unused))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(MovieDealItemCommon::hasDeal);
    }

    @Override
    public void setData(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, false, "5fd415822d19d36686b0bcd46d6c666a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, false, "5fd415822d19d36686b0bcd46d6c666a");
            return;
        }
        // The base class binds first, then the button is restyled from the same deal; a null deal
        // hides the button.
        super.setData(movieDeal);
        setBuyBtnStyle(movieDeal);
    }

    public final void bindDeal(MovieDeal movieDeal, boolean baseOnly) {
        // The boolean is boxed as a Byte, 1 or 0, for the redirect's argument array.
        if (PatchProxy.isSupport(new Object[]{movieDeal, Byte.valueOf(baseOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d2261104446fffe21a55d7ed9eaa6ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, Byte.valueOf(baseOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d2261104446fffe21a55d7ed9eaa6ff");
        } else if (baseOnly) {
            // Calls the base setData directly, bypassing this class's override, so setBuyBtnStyle
            // does not run and the button keeps its previous visibility, text and style.
            super.setData(movieDeal);
        } else {
            // The override binds the base and also restyles the button.
            setData(movieDeal);
        }
    }

    public void setBuyBtnStyle(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, false, "d513cae17ed579a8a1b715781efeeff7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, false, "d513cae17ed579a8a1b715781efeeff7");
        } else if (movieDeal == null || movieDeal.buyButton == -1) {
            // A null deal or a buyButton value of -1 hides the button.
            this.buyButton.setVisibility(View.GONE);
        } else {
            // A value of 0 shows the buy text in normal style and 1 shows the
            // on-sale text in preferential style. Any other value shows the button with whatever
            // text and style the previous bind left.
            this.buyButton.setVisibility(View.VISIBLE);
            if (movieDeal.buyButton == 0) {
                // The label is fetched from CopywriterProvider for this context by string resource
                // id on each bind.
                this.buyButton.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_trade_sell_item_button_buy));
                this.buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_normal);
            } else if (movieDeal.buyButton == 1) {
                this.buyButton.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_trade_sell_item_button_on_sale));
                this.buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_preferential);
            }
        }
    }

    // Emits the bound deal when the whole item is clicked, at most once per 400 ms.
    public final Observable<MovieDeal> itemClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd33cd30fdac44e96bf11f648ac34968", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd33cd30fdac44e96bf11f648ac34968");
        }
        // Uses commonDealOf and isDealPresent, which return the same field and make the same null
        // check as commonDealFrom and hasDeal, so both streams emit the same deal object.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map((Void unused) -> commonDealOf(this, unused))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(MovieDealItemCommon::isDealPresent);
    }

    /**
     * Static mapper for itemClicks; the Void click value is ignored and the item's current deal,
     * possibly null, is returned.
     */
    public static MovieDeal commonDealOf(MovieDealItemCommon movieDealItemCommon, Void unused) {
        if (PatchProxy.isSupport(new Object[]{movieDealItemCommon, unused}, null, changeQuickRedirect, true, "9ff11a84d841b19819c5f0997ccb73a1", 4611686018427387904L)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{movieDealItemCommon, unused}, null, changeQuickRedirect, true, "9ff11a84d841b19819c5f0997ccb73a1");
        }
        return movieDealItemCommon.deal;
    }

    /**
     * Static mapper for buyClicks, reading the same deal field as commonDealOf.
     */
    public static MovieDeal commonDealFrom(MovieDealItemCommon movieDealItemCommon, Void unused) {
        if (PatchProxy.isSupport(new Object[]{movieDealItemCommon, unused}, null, changeQuickRedirect, true, "e26386969dd40f5938eae1c980e9f5b3", 4611686018427387904L)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{movieDealItemCommon, unused}, null, changeQuickRedirect, true, "e26386969dd40f5938eae1c980e9f5b3");
        }
        return movieDealItemCommon.deal;
    }

    /**
     * Filter predicate for buyClicks: true for any non-null deal, returned boxed.
     */
    public static Boolean hasDeal(MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, null, changeQuickRedirect, true, "db63d27a26edc9e32b30e9c823506341", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieDeal}, null, changeQuickRedirect, true, "db63d27a26edc9e32b30e9c823506341") : Boolean.valueOf(movieDeal != null);
    }

    /**
     * Filter predicate for itemClicks, with the same null check as hasDeal.
     */
    public static Boolean isDealPresent(MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, null, changeQuickRedirect, true, "f3569f99f524296987926a052e2f5bd6", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieDeal}, null, changeQuickRedirect, true, "f3569f99f524296987926a052e2f5bd6") : Boolean.valueOf(movieDeal != null);
    }
}
