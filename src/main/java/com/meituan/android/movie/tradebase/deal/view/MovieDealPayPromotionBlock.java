/*
 * Shows a deal's price, its activity promotion and its discount card state as one vertical block,
 * which stays hidden until setData receives usable promotion info. setData fills the price row
 * first, then the activity row, then the discount card slot. The card slot gets one of three card
 * views, chosen by the card state. Events from the inserted card view are re-emitted on two
 * PublishSubjects, which callers reach as Observables through the DiscountCardSource and
 * MovieCardToggleIntent getters.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import android.widget.LinearLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieDataBlock;
import com.meituan.android.movie.tradebase.common.view.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardDisabledView;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardOpenedView;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardUnopenedView;
import com.meituan.android.movie.tradebase.model.MovieActivityPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieSingleDealPrice;
import com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieDealPayPromotionBlock extends MovieDataBlock<MovieSingleDealPrice.NodeData> implements DiscountCardSource<MovieDiscountCardPriceInfo>, MovieCardToggleIntent<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieFormDefaultItem activityPromotionItem;
    /**
     * Carries the checked state of the opened card's toggle and is returned by
     * getCardToggleSubject. As a PublishSubject it only reaches observers that were already
     * subscribed when a value is emitted.
     */
    private rx.subjects.PublishSubject<Boolean> activityPriceSubject;
    /**
     * Carries card info picked in the unopened card view and is returned by getCardInfoSubject. It
     * has the same subscribe-before-emit rule as the toggle subject.
     */
    private rx.subjects.PublishSubject<MovieDiscountCardPriceInfo> discountCardSubject;
    private MovieFormDefaultItem issuePriceItem;

    public MovieDealPayPromotionBlock(Context context) {
        this(context, null);
    }

    public MovieDealPayPromotionBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both subjects are created here, so the getters return a non-null stream even before
        // setData has run.
        this.activityPriceSubject = rx.subjects.PublishSubject.create();
        this.discountCardSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], Void.TYPE);
            return;
        }
        // Inflates the block's layout into this LinearLayout and caches the two form rows. The
        // block starts GONE, so nothing shows until setData accepts some data.
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_deal_pay_promotion_block, this);
        this.issuePriceItem = (MovieFormDefaultItem) findViewById(R.id.issue_price);
        this.activityPromotionItem = (MovieFormDefaultItem) findViewById(R.id.activity_promotion);
        setVisibility(View.GONE);
    }

    @Override
    public void setData(MovieSingleDealPrice.NodeData dealPayPromotionInfoData) {
        if (PatchProxy.isSupport(new Object[]{dealPayPromotionInfoData}, this, changeQuickRedirect, false, 6443, new Class[]{MovieSingleDealPrice.NodeData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayPromotionInfoData}, this, changeQuickRedirect, false, 6443, new Class[]{MovieSingleDealPrice.NodeData.class}, Void.TYPE);
        } else if (dealPayPromotionInfoData == null || dealPayPromotionInfoData.promotionInfo == null || dealPayPromotionInfoData.promotionInfo.noPromotionInfo()) {
            setVisibility(View.GONE);
        } else {
            // The rows are filled in order: totalOriginSellPrice first, then the activity row,
            // then the card slot. The block is made visible only after all three are set.
            this.issuePriceItem.setPrice(dealPayPromotionInfoData.totalOriginSellPrice);
            setActivityPromotionInfo(dealPayPromotionInfoData.promotionInfo.activityPriceInfo);
            setDiscountPromotionInfo(dealPayPromotionInfoData.promotionInfo.discountCardPriceInfo);
            setVisibility(View.VISIBLE);
        }
    }

    private void setActivityPromotionInfo(MovieActivityPriceInfo activityPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{activityPriceInfo}, this, changeQuickRedirect, false, 6444, new Class[]{MovieActivityPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityPriceInfo}, this, changeQuickRedirect, false, 6444, new Class[]{MovieActivityPriceInfo.class}, Void.TYPE);
        } else if (activityPriceInfo == null || (TextUtils.isEmpty(activityPriceInfo.activityTag) && NumberUtils.isZeroValue(activityPriceInfo.activityReduceMoney))) {
            this.activityPromotionItem.setVisibility(View.GONE);
        } else {
            MovieFormDefaultItem movieFormDefaultItem = this.activityPromotionItem;
            // A null tag is passed as an empty title, so setTitle never receives null.
            movieFormDefaultItem.setTitle(activityPriceInfo.activityTag != null ? activityPriceInfo.activityTag : "");
            // With a zero reduction the subtitle is cleared. Otherwise the amount is formatted
            // through the movie_promotion_reduce_sign_place_holder string.
            if (NumberUtils.isZeroValue(activityPriceInfo.activityReduceMoney)) {
                this.activityPromotionItem.setSubtitle("");
            } else {
                this.activityPromotionItem.setPriceWithFormat(activityPriceInfo.activityReduceMoney, getContext().getString(R.string.movie_promotion_reduce_sign_place_holder));
            }
            ViewUtils.setVisible(this.activityPromotionItem, !NumberUtils.isZeroValue(activityPriceInfo.activityReduceMoney));
            this.activityPromotionItem.setVisibility(View.VISIBLE);
        }
    }

    private void setDiscountPromotionInfo(MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardPriceInfo}, this, changeQuickRedirect, false, 6445, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDiscountCardPriceInfo}, this, changeQuickRedirect, false, 6445, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
        } else if (movieDiscountCardPriceInfo == null || movieDiscountCardPriceInfo.noCard()) {
            ViewUtils.setVisible(findViewById(R.id.discount_card), false);
        } else {
            ViewUtils.setVisible(findViewById(R.id.discount_card), true);
            // Card state is tested in a fixed order: opened, then opened but disabled, then not
            // opened. The first match decides which view replaces the discount_card stub.
            if (movieDiscountCardPriceInfo.isCardOpened()) {
                MovieDiscountCardOpenedView discountCardViewOpened = new MovieDiscountCardOpenedView(getContext());
                // Each toggle of the opened card is relayed through publishActivityPrice, so
                // subscribers of getCardToggleSubject receive it.
                discountCardViewOpened.getCardToggleSubject().subscribe(checked -> publishActivityPrice(checked));
                discountCardViewOpened.setData(movieDiscountCardPriceInfo);
                ViewStubs.replaceViewStub(findViewById(R.id.discount_card), discountCardViewOpened);
            } else if (movieDiscountCardPriceInfo.isCardOpenedButDisable()) {
                // The disabled card view only shows the data and has no event wired to this block.
                MovieDiscountCardDisabledView discountCardViewDisable = new MovieDiscountCardDisabledView(getContext());
                discountCardViewDisable.setData(movieDiscountCardPriceInfo);
                ViewStubs.replaceViewStub(findViewById(R.id.discount_card), discountCardViewDisable);
            } else {
                // If none of the three states matches, the slot has already been made visible, but
                // no card view is put into it.
                if (movieDiscountCardPriceInfo.isCardNotOpened()) {
                    MovieDiscountCardUnopenedView discountCardViewUnOpened = new MovieDiscountCardUnopenedView(getContext());
                    discountCardViewUnOpened.setData(movieDiscountCardPriceInfo);
                    // Card info emitted by the unopened view is re-emitted on discountCardSubject
                    // for subscribers of getCardInfoSubject.
                    discountCardViewUnOpened.getCardInfoSubject().subscribe(cardInfo -> publishDiscountCardInfo(cardInfo));
                    ViewStubs.replaceViewStub(findViewById(R.id.discount_card), discountCardViewUnOpened);
                }
            }
        }
    }

    private void publishActivityPrice(Boolean has) {
        if (PatchProxy.isSupport(new Object[]{has}, this, changeQuickRedirect, false, 6447, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{has}, this, changeQuickRedirect, false, 6447, new Class[]{Boolean.class}, Void.TYPE);
        } else {
            // Emits on the subject synchronously, on the thread that delivered the toggle.
            this.activityPriceSubject.onNext(has);
        }
    }

    private void publishDiscountCardInfo(MovieDiscountCardPriceInfo discountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{discountCardPriceInfo}, this, changeQuickRedirect, false, 6446, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{discountCardPriceInfo}, this, changeQuickRedirect, false, 6446, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
        } else {
            this.discountCardSubject.onNext(discountCardPriceInfo);
        }
    }

    @Override
    public final Observable<Boolean> getCardToggleSubject() {
        // Returns the toggle stream fed by publishActivityPrice, typed as an Observable.
        return this.activityPriceSubject;
    }

    @Override
    public final Observable<MovieDiscountCardPriceInfo> getCardInfoSubject() {
        // Returns the card info stream fed by publishDiscountCardInfo.
        return this.discountCardSubject;
    }
}
