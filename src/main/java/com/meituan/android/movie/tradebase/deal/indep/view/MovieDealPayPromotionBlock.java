/*
 * Shows the promotion section of a deal pay page, built from a MovieDealPreOrder. setData hides
 * the whole block when there is no promotion. Otherwise it fills an activity-tag row and puts one
 * of three discount-card views into the discount_card placeholder, chosen by the card's state. The
 * block also relays events from those child views to its own callers. Toggles from the opened-card
 * view and open requests from the unopened-card view are pushed into two PublishSubjects, which
 * callers reach read-only through the DiscountCardSource and MovieCardToggleIntent getters.
 * setData relies on the row and placeholder that initViews inflates and looks up.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseDataLinearLayout;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource;
import com.meituan.android.movie.tradebase.model.MovieActivityPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayPromotionBlock extends BaseDataLinearLayout<MovieDealPreOrder> implements DiscountCardSource<MovieDiscountCardPriceInfo>, MovieCardToggleIntent<Boolean> {

    /**
     * Patch hook for Robust. When a patch is installed here, PatchProxy.isSupport can return true,
     * and each method's first branch then hands the call to PatchProxy.accessDispatch instead of
     * running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieFormDefaultItem activityPromotionItem;
    /**
     * Carries discount-card toggle states to subscribers of getCardToggleSubject. As a
     * PublishSubject it delivers only to observers subscribed at the moment of emission and
     * replays nothing to later ones.
     */
    private rx.subjects.PublishSubject<Boolean> booleanSubject;
    /**
     * Carries the card info of open requests to subscribers of getCardInfoSubject, with the same
     * no-replay behaviour.
     */
    private rx.subjects.PublishSubject<MovieDiscountCardPriceInfo> priceInfoSubject;

    public MovieDealPayPromotionBlock(Context context) {
        this(context, null);
        // This branch has no return, but the two-argument constructor has already run by then, so
        // the subject setup there has happened either way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "76577b02cec99c1e9c408b71ce5335b2", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "76577b02cec99c1e9c408b71ce5335b2", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealPayPromotionBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // When a patch takes the call, the return also skips creating the two subjects below.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4614ec7a050eb431fe5d4029b159e223", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4614ec7a050eb431fe5d4029b159e223", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.booleanSubject = rx.subjects.PublishSubject.create();
        this.priceInfoSubject = rx.subjects.PublishSubject.create();
    }

    @Override // com.meituan.android.movie.tradebase.common.MovieDataBlock
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3cbdf80b636cc984d6634704180f7d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3cbdf80b636cc984d6634704180f7d8", new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_deal_pay_promotion_block, this);
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the left-inset divider is drawn only between
        // children, not above the first or below the last.
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal_left_15));
        // Looked up once here. setActivityPromotionInfo dereferences this reference, so that
        // method needs initViews to have run first.
        this.activityPromotionItem = (MovieFormDefaultItem) findViewById(R.id.activity_promotion);
        // The block starts hidden, and only setData with promotion data makes it visible.
        setVisibility(View.GONE);
    }

    @Override
    public void setData(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "fda9ab03596629803563f03588f82e42", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, changeQuickRedirect, false, "fda9ab03596629803563f03588f82e42", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
        } else if (movieDealPreOrder == null || movieDealPreOrder.promotionInfo == null || movieDealPreOrder.promotionInfo.noPromotionInfo()) {
            setVisibility(View.GONE);
        } else {
            // Each row hides itself when its own data is absent, so the block can be shown with
            // only one of the two rows filled.
            setActivityPromotionInfo(movieDealPreOrder.promotionInfo.activityPriceInfo);
            setDiscountPromotionInfo(movieDealPreOrder.promotionInfo.discountCardPriceInfo);
            setVisibility(View.VISIBLE);
        }
    }

    private void setActivityPromotionInfo(MovieActivityPriceInfo movieActivityPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieActivityPriceInfo}, this, changeQuickRedirect, false, "6d81f795f8f65e10da37f69f5facd6a2", 4611686018427387904L, new Class[]{MovieActivityPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieActivityPriceInfo}, this, changeQuickRedirect, false, "6d81f795f8f65e10da37f69f5facd6a2", new Class[]{MovieActivityPriceInfo.class}, Void.TYPE);
        } else if (movieActivityPriceInfo == null || TextUtils.isEmpty(movieActivityPriceInfo.activityTag)) {
            this.activityPromotionItem.setVisibility(View.GONE);
        } else {
            // The title is always the fixed preferential label; only the subtitle text comes from
            // the data.
            this.activityPromotionItem.getTextTitle().setText(getContext().getString(R.string.movie_preferential_label));
            this.activityPromotionItem.subtitleView.setText(movieActivityPriceInfo.activityTag);
            this.activityPromotionItem.setVisibility(View.VISIBLE);
        }
    }

    private void setDiscountPromotionInfo(MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDiscountCardPriceInfo}, this, changeQuickRedirect, false, "20ca158f72c85569d3454248d861092f", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDiscountCardPriceInfo}, this, changeQuickRedirect, false, "20ca158f72c85569d3454248d861092f", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
        } else if (movieDiscountCardPriceInfo == null || movieDiscountCardPriceInfo.noCard()) {
            ViewUtils.setVisible(findViewById(R.id.discount_card), false);
        } else {
            ViewUtils.setVisible(findViewById(R.id.discount_card), true);
            // The states are tested in this order, and only the first match builds a view. If none
            // of the three checks holds, the placeholder is made visible but nothing is put into
            // it here.
            if (movieDiscountCardPriceInfo.isCardOpened()) {
                MovieDiscountCardOpenedView openedView = new MovieDiscountCardOpenedView(getContext());
                // Only the opened-card view reports toggles; they reach subscribers of
                // getCardToggleSubject.
                openedView.getCardToggleSubject().subscribe(checked -> onDiscountCardChecked(this, checked));
                openedView.setData(movieDiscountCardPriceInfo);
                // replaceViewStub puts the opened view where the discount_card view sits; the
                // subscription above is already in place by then.
                ViewStubs.replaceViewStub(findViewById(R.id.discount_card), openedView);
            } else if (movieDiscountCardPriceInfo.isCardOpenedButDisable()) {
                // The disabled view gets no subscription, so in this state neither subject
                // receives anything from the card.
                MovieDiscountCardDisabledView disabledView = new MovieDiscountCardDisabledView(getContext());
                disabledView.setData(movieDiscountCardPriceInfo);
                ViewStubs.replaceViewStub(findViewById(R.id.discount_card), disabledView);
            } else if (movieDiscountCardPriceInfo.isCardNotOpened()) {
                MovieDiscountCardUnopenedView unopenedView = new MovieDiscountCardUnopenedView(getContext());
                unopenedView.setData(movieDiscountCardPriceInfo);
                // Open requests from the unopened view reach subscribers of getCardInfoSubject.
                unopenedView.getCardInfoSubject().subscribe(info -> onOpenDiscountCard(this, info));
                ViewStubs.replaceViewStub(findViewById(R.id.discount_card), unopenedView);
            }
        }
    }

    /**
     * Returned typed as Observable, so callers can subscribe; inside this class only
     * onDiscountCardChecked pushes into it.
     */
    @Override // com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent
    public final rx.Observable<Boolean> getCardToggleSubject() {
        return this.booleanSubject;
    }

    /**
     * Returned typed as Observable for subscribing; inside this class only onOpenDiscountCard
     * pushes into it.
     */
    @Override // com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource
    public final rx.Observable<MovieDiscountCardPriceInfo> getCardInfoSubject() {
        return this.priceInfoSubject;
    }

    /**
     * Static forwarder used by the opened view's subscription. It emits the toggle value
     * unchanged, so subscribers see exactly the Boolean the child reported.
     */
    public static void onDiscountCardChecked(MovieDealPayPromotionBlock movieDealPayPromotionBlock, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock, bool}, null, changeQuickRedirect, true, "e68601e5fba06110ae653dda81bf4fee", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock, bool}, null, changeQuickRedirect, true, "e68601e5fba06110ae653dda81bf4fee", new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, Void.TYPE);
        } else {
            movieDealPayPromotionBlock.booleanSubject.onNext(bool);
        }
    }

    /**
     * Static forwarder used by the unopened view's subscription. It re-emits the same
     * MovieDiscountCardPriceInfo object the child reported.
     */
    public static void onOpenDiscountCard(MovieDealPayPromotionBlock movieDealPayPromotionBlock, MovieDiscountCardPriceInfo movieDiscountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{movieDealPayPromotionBlock, movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "153f425b412017b91af23e70d2417465", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPayPromotionBlock, movieDiscountCardPriceInfo}, null, changeQuickRedirect, true, "153f425b412017b91af23e70d2417465", new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE);
        } else {
            movieDealPayPromotionBlock.priceInfoSubject.onNext(movieDiscountCardPriceInfo);
        }
    }
}
