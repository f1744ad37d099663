/*
 * Shows the order-detail deal row. Its base class inflates the shared row and asks getRealContent
 * for a block holding a buy button and a sales-count text. setData layers this row's extras on top
 * of the base binding: it fills the sales text, re-applies the title, shows or hides a promotion
 * tag chosen from the deal, and styles the buy button from its buyButton code. Buy-button clicks
 * and whole-row clicks are exposed as throttled streams that emit the bound deal. Each guarded
 * method defers to PatchProxy when a redirect is registered on changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.DealItemCallback;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieDealItemOrderDetail extends MovieDealItemOrderDetailBase implements DealItemCallback<MovieDeal> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in getRealContent, which the base constructor calls before this constructor's body
     * runs; having no initializer, the field keeps that value.
     */
    public MovieStateTextView buyButton;
    /**
     * Promotion chosen by the last setData; null means the tag view is hidden.
     */
    public MovieDeal.MoviePromotionFlag promotionFlag;
    /**
     * Like buyButton, set during base construction and read in setData.
     */
    public TextView saleNumText;

    public MovieDealItemOrderDetail(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ca0df662a75adce1e85825bce1930646", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ca0df662a75adce1e85825bce1930646");
        } else {
            // Only promotionFlag is reset here; buyButton and saleNumText were already filled
            // while the base constructor built the content and must not be cleared.
            this.promotionFlag = null;
        }
    }

    @Override
    public View getRealContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d609a8ded61daa2e99b84a95c2ac2618", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d609a8ded61daa2e99b84a95c2ac2618");
        }
        // Null root keeps the block detached; the base class swaps it into the row's placeholder.
        RelativeLayout layout = (RelativeLayout) inflate(getContext(), R.layout.movie_view_order_detail_deal_item_sale_num, null);
        buyButton = (MovieStateTextView) layout.findViewById(R.id.buy);
        this.saleNumText = (TextView) layout.findViewById(R.id.tv_sale_num);
        return layout;
    }

    @Override
    public final void updateTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b436358ad4c39bdd7f8ce0453fcf67f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b436358ad4c39bdd7f8ce0453fcf67f6");
        } else {
            // Runs from the base setData and again from this setData; it needs a bound, non-null
            // deal.
            titleView.setText(deal.title);
        }
    }

    @Override
    public final Observable<MovieDeal> buyClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2544c64367b32024ae2a906bbdeb8a5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2544c64367b32024ae2a906bbdeb8a5");
        }
        // The first buy-button click passes and others within 400 ms are dropped. Each passed
        // click is mapped to the deal bound at that moment, moved to the main thread, and dropped
        // if that deal is null.
        return RxViews.clicks(buyButton).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map((Void unused) -> detailDealFrom(this, unused))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(MovieDealItemOrderDetail::isDealPresent);
    }

    @Override
    public void setData(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, false, "d477037b7af71f7207f6ca2764510b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, false, "d477037b7af71f7207f6ca2764510b85");
            return;
        }
        // The base binding runs first, so the deal field, image, prices and title are set before
        // the row extras. The lines after read movieDeal's fields directly, so a deal is required
        // here.
        super.setData(movieDeal);
        ViewUtils.setText(this.saleNumText, movieDeal.curNumberDesc);
        updateTitle();
        // getPromotionTagByList picks the tag; its text and background resource drive
        // promotionTagView, which the base binding leaves untouched.
        this.promotionFlag = movieDeal.getPromotionTagByList();
        if (this.promotionFlag == null) {
            promotionTagView.setVisibility(View.GONE);
        } else {
            promotionTagView.setVisibility(View.VISIBLE);
            promotionTagView.setText(this.promotionFlag.text);
            promotionTagView.setBackgroundResource(this.promotionFlag.bgResId);
        }
        // Same button rules as the common item: -1 hides it, 0 shows the buy text in normal style,
        // 1 shows the on-sale text in preferential style, and any other value leaves the previous
        // text and style showing.
        if (movieDeal == null || movieDeal.buyButton == -1) {
            this.buyButton.setVisibility(View.GONE);
        } else {
            this.buyButton.setVisibility(View.VISIBLE);
            if (movieDeal.buyButton == 0) {
                this.buyButton.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_trade_sell_item_button_buy));
                this.buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_normal);
            } else if (movieDeal.buyButton == 1) {
                this.buyButton.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_trade_sell_item_button_on_sale));
                this.buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_preferential);
            }
        }
    }

    /**
     * Static mapper for createClickObservable; it ignores the Void click and returns the current
     * deal, possibly null.
     */
    public static MovieDeal detailDealOf(MovieDealItemOrderDetail movieDealItemOrderDetail, Void unused) {
        if (PatchProxy.isSupport(new Object[]{movieDealItemOrderDetail, unused}, null, changeQuickRedirect, true, "b8afe035c0f4c1a407796a8f818da133", 4611686018427387904L)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{movieDealItemOrderDetail, unused}, null, changeQuickRedirect, true, "b8afe035c0f4c1a407796a8f818da133");
        }
        return movieDealItemOrderDetail.deal;
    }

    /**
     * Static mapper for buyClicks, returning the same field as detailDealOf.
     */
    public static MovieDeal detailDealFrom(MovieDealItemOrderDetail movieDealItemOrderDetail, Void unused) {
        if (PatchProxy.isSupport(new Object[]{movieDealItemOrderDetail, unused}, null, changeQuickRedirect, true, "199d823f02afe70afc95a51598a9e9e1", 4611686018427387904L)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{movieDealItemOrderDetail, unused}, null, changeQuickRedirect, true, "199d823f02afe70afc95a51598a9e9e1");
        }
        return movieDealItemOrderDetail.deal;
    }

    // Emits the bound deal when the whole item is clicked, at most once per 400 ms.
    public final Observable<MovieDeal> createClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c270a2d13f5fd464844b4b97154b5235", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c270a2d13f5fd464844b4b97154b5235");
        }
        // Mapped through detailDealOf and filtered by hasDealValue, so clicks on a row with no
        // bound deal emit nothing.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map((Void unused) -> detailDealOf(this, unused))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(MovieDealItemOrderDetail::hasDealValue);
    }

    /**
     * Null-check predicate used as the buyClicks filter.
     */
    public static Boolean isDealPresent(MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, null, changeQuickRedirect, true, "53c76b7c499ccab8198bb7054bd314e6", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieDeal}, null, changeQuickRedirect, true, "53c76b7c499ccab8198bb7054bd314e6") : Boolean.valueOf(movieDeal != null);
    }

    /**
     * Null-check predicate used as the createClickObservable filter.
     */
    public static Boolean hasDealValue(MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, null, changeQuickRedirect, true, "e8f59f53d227de3ffa5e9c2d7a1688be", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieDeal}, null, changeQuickRedirect, true, "e8f59f53d227de3ffa5e9c2d7a1688be") : Boolean.valueOf(movieDeal != null);
    }
}
