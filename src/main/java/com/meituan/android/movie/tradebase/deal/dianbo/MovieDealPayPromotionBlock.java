/*
 * Shows the promotion part of a deal payment form, made of an activity promotion row and a
 * discount card slot filled from a pre-order's promotion info. setData hides the whole block when
 * there is no promotion info; otherwise it fills both parts and shows the block. The card slot is
 * a view stub that is replaced by one of three card views, chosen by the card's state. Toggle
 * events from the opened card and info events from the unopened card are forwarded through two
 * PublishSubjects that the block exposes as observables. setData relies on activityPromotionItem,
 * which initView looks up, so initView has to run first.
 */
package com.meituan.android.movie.tradebase.deal.dianbo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieDataBlock;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardDisabledView;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardOpenedView;
import com.meituan.android.movie.tradebase.deal.indep.view.MovieDiscountCardUnopenedView;
import com.meituan.android.movie.tradebase.model.MovieActivityPriceInfo;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayPromotionBlock extends MovieDataBlock<MovieDealPreOrder>
        implements DiscountCardSource<MovieDiscountCardPriceInfo>, MovieCardToggleIntent<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieFormDefaultItem activityPromotionItem;
    /**
     * Relays card toggle flags to getCardToggleSubject subscribers; as a PublishSubject it gives a
     * late subscriber only the events that follow.
     */
    private rx.subjects.PublishSubject<Boolean> payFlagSubject;
    /**
     * Relays the price info chosen on the unopened card to getCardInfoSubject subscribers.
     */
    private rx.subjects.PublishSubject<MovieDiscountCardPriceInfo> discountCardSubject;


    public MovieDealPayPromotionBlock(Context context) {
        // Delegates to the two-argument constructor, which creates both subjects.
        this(context, null);
        // This check runs after this(...) has fully finished, so a patch here only adds to what
        // the two-argument constructor already did.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "215c1198c08197f625cdd573540b5eff", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "215c1198c08197f625cdd573540b5eff", new Class[]{Context.class}, void.class);
            return;
        }
    }

    public MovieDealPayPromotionBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c47f07c350d463902e15930ff332bd4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1c47f07c350d463902e15930ff332bd4", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }
        // Both subjects are created at construction, so the getters return a non-null observable
        // before any data arrives.
        payFlagSubject = rx.subjects.PublishSubject.create();
        discountCardSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8032460eab276e661270dd618fc820e8", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8032460eab276e661270dd618fc820e8", new Class[0], void.class);
            return;
        }
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.movie_deal_pay_promotion_block, this);

        // Dividers are drawn only between children, never before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal_left_15));

        activityPromotionItem = (MovieFormDefaultItem) findViewById(R.id.activity_promotion);

        // The block starts hidden, and only setData makes it visible, once there is promotion
        // info.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDealPreOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9f11abf2c6e13fe98aaf5875071df619", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9f11abf2c6e13fe98aaf5875071df619", new Class[]{MovieDealPreOrder.class}, void.class);
            return;
        }
        // A null pre-order, null promotion info, or info that reports no promotion hides the whole
        // block and leaves its children untouched.
        if (data == null || data.promotionInfo == null || data.promotionInfo.noPromotionInfo()) {
            setVisibility(GONE);
            return;
        }

        // Each part sets its own visibility, so the block can be visible while one of its parts
        // stays hidden.
        setActivityPromotionInfo(data.promotionInfo.activityPriceInfo);
        setDiscountPromotionInfo(data.promotionInfo.discountCardPriceInfo);

        setVisibility(VISIBLE);
    }

    private void setActivityPromotionInfo(MovieActivityPriceInfo priceInfo) {
        if (PatchProxy.isSupport(new Object[]{priceInfo}, this, changeQuickRedirect, false, "3435f41ba956bb62196a1e2f1340f925", 4611686018427387904L, new Class[]{MovieActivityPriceInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{priceInfo}, this, changeQuickRedirect, false, "3435f41ba956bb62196a1e2f1340f925", new Class[]{MovieActivityPriceInfo.class}, void.class);
            return;
        }
        // A missing or empty activityTag hides only this row.
        if (priceInfo == null || TextUtils.isEmpty(priceInfo.activityTag)) {
            activityPromotionItem.setVisibility(GONE);
            return;
        }

        // The title comes from CopyWriter by resource id, and the subtitle is the tag text itself.
        activityPromotionItem.getTextTitle().setText(com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getText(R.string.movie_preferential_label));
        activityPromotionItem.subtitleView.setText(priceInfo.activityTag);
        activityPromotionItem.setVisibility(VISIBLE);
    }

    private void setDiscountPromotionInfo(MovieDiscountCardPriceInfo discountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{discountCardPriceInfo}, this, changeQuickRedirect, false, "8d12419cad9f2386e379d7e99f425ade", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{discountCardPriceInfo}, this, changeQuickRedirect, false, "8d12419cad9f2386e379d7e99f425ade", new Class[]{MovieDiscountCardPriceInfo.class}, void.class);
            return;
        }
        // No price info, or info reporting no card, hides only the card slot.
        if (discountCardPriceInfo == null || discountCardPriceInfo.noCard()) {
            ViewUtils.setVisible(findViewById(R.id.discount_card), false);
            return;
        }

        // The states are checked in order: opened, then opened but disabled, then not opened. The
        // first match places its view and returns; if none matches, the slot is shown with nothing
        // placed.
        ViewUtils.setVisible(findViewById(R.id.discount_card), true);
        if (discountCardPriceInfo.isCardOpened()) {
            MovieDiscountCardOpenedView cardView = new MovieDiscountCardOpenedView(getContext());
            // Each toggle of the opened card is emitted again on payFlagSubject through the static
            // helper.
            cardView.getCardToggleSubject().subscribe(flag -> emitPayFlag(this, flag));
            cardView.setData(discountCardPriceInfo);
            // The new card view takes the place of the discount_card stub in the layout.
            ViewStubs.replaceViewStub(findViewById(R.id.discount_card), cardView);
            return;
        }

        if (discountCardPriceInfo.isCardOpenedButDisable()) {
            // The disabled card only receives data and has no subscription, so nothing is
            // forwarded from it.
            MovieDiscountCardDisabledView cardView = new MovieDiscountCardDisabledView(getContext());
            cardView.setData(discountCardPriceInfo);
            ViewStubs.replaceViewStub(findViewById(R.id.discount_card), cardView);
            return;
        }

        if (discountCardPriceInfo.isCardNotOpened()) {
            MovieDiscountCardUnopenedView cardView = new MovieDiscountCardUnopenedView(getContext());
            cardView.setData(discountCardPriceInfo);
            // Price info chosen on the unopened card is emitted again through discountCardSubject.
            cardView.getCardInfoSubject().subscribe(priceInfo -> emitDiscountCardInfo(this, priceInfo));
            ViewStubs.replaceViewStub(findViewById(R.id.discount_card), cardView);
        }

    }


    /**
     * Pushes the flag to the given block's subject, and the event is simply dropped when nobody is
     * subscribed.
     */
    public static void emitPayFlag(MovieDealPayPromotionBlock voucherBlock, Boolean flag) {
        if (PatchProxy.isSupport(new Object[]{voucherBlock, flag}, null, changeQuickRedirect, true, "5380a3585907588962a2460297c693f4", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{voucherBlock, flag}, null, changeQuickRedirect, true, "5380a3585907588962a2460297c693f4", new Class[]{MovieDealPayPromotionBlock.class, Boolean.class}, void.class);
            return;
        }
        voucherBlock.payFlagSubject.onNext(flag);
    }

    /**
     * Forwards discount card price info the same way emitPayFlag forwards flags.
     */
    public static void emitDiscountCardInfo(MovieDealPayPromotionBlock voucherBlock, MovieDiscountCardPriceInfo priceInfo) {
        if (PatchProxy.isSupport(new Object[]{voucherBlock, priceInfo}, null, changeQuickRedirect, true, "0f261435e041368c5eef5fa5e7adb8ea", 4611686018427387904L, new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{voucherBlock, priceInfo}, null, changeQuickRedirect, true, "0f261435e041368c5eef5fa5e7adb8ea", new Class[]{MovieDealPayPromotionBlock.class, MovieDiscountCardPriceInfo.class}, void.class);
            return;
        }
        voucherBlock.discountCardSubject.onNext(priceInfo);
    }


    @Override
    public final rx.Observable<Boolean> getCardToggleSubject() {
        return payFlagSubject;
    }

    @Override
    public final rx.Observable<MovieDiscountCardPriceInfo> getCardInfoSubject() {
        return discountCardSubject;
    }
}
