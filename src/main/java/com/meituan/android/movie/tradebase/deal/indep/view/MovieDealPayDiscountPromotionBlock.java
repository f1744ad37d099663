/*
 * Hosts a single discount-card view inside the deal payment form, chosen from the pre-order's
 * discount card price info, and relays that child's events through two RxJava PublishSubjects.
 * setData hides the block when there is no promotion info; otherwise setDiscountPromotionInfo
 * clears the children and adds an opened, opened-but-disabled or unopened card view, depending on
 * the card state. Toggle values from the opened view are re-emitted on cardToggleSubject, and card
 * info from the unopened view on cardInfoSubject. Callers observe these through
 * getCardToggleSubject and getCardInfoSubject. The disabled view gets no subscription, so it sends
 * nothing through this block.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.BaseDataLinearLayout;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayDiscountPromotionBlock extends BaseDataLinearLayout<MovieDealPreOrder>
        implements DiscountCardSource<MovieDiscountCardPriceInfo>,
        MovieCardToggleIntent<Boolean> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both subjects are created once per instance and outlive the child views, so subscribers to
     * the getters keep receiving events after setData rebuilds the children. Because they are
     * PublishSubjects, they deliver only events emitted after a subscriber attaches.
     */
    private rx.subjects.PublishSubject<Boolean> cardToggleSubject;
    private rx.subjects.PublishSubject<MovieDiscountCardPriceInfo> cardInfoSubject;

    /**
     * Delegates to the two-argument constructor with no attributes, so the subjects are created
     * there before this guard runs.
     */
    public MovieDealPayDiscountPromotionBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1cd9928d4b665708944b76b0adc996d6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1cd9928d4b665708944b76b0adc996d6", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealPayDiscountPromotionBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, patchRedirect, false, "12fdbc050788de216baf1a19406764b9", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, patchRedirect, false, "12fdbc050788de216baf1a19406764b9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Created in the constructor, so both subjects exist before any child view is subscribed
        // to them in setDiscountPromotionInfo.
        cardToggleSubject = rx.subjects.PublishSubject.create();
        cardInfoSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "987255092b34900e39c2eb7756660759", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "987255092b34900e39c2eb7756660759", new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Nothing is inflated here. Children are added later by setDiscountPromotionInfo, and the
        // block stays hidden until then.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDealPreOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "3ced3a757ea576c71d1ebce047a995c3", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "3ced3a757ea576c71d1ebce047a995c3", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        // Hiding here does not remove children added by an earlier call; they stay attached but
        // invisible.
        if (data == null || data.promotionInfo == null || data.promotionInfo.noPromotionInfo()) {
            setVisibility(GONE);
        } else {
            setDiscountPromotionInfo(data.promotionInfo.discountCardPriceInfo);
        }
    }

    private void setDiscountPromotionInfo(MovieDiscountCardPriceInfo discountCardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{discountCardPriceInfo}, this, patchRedirect, false, "928c5ce58eb05d0a882aba3ae60c8569", 4611686018427387904L, new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{discountCardPriceInfo}, this, patchRedirect, false, "928c5ce58eb05d0a882aba3ae60c8569", new Class[]{MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        // A null info or noCard() hides the block and leaves any previous children in place. Any
        // other card info makes the block visible and rebuilds its content.
        if (discountCardPriceInfo == null || discountCardPriceInfo.noCard()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Clearing first keeps at most one card view as a child, even when setData is called
            // repeatedly.
            removeAllViews();
            // The states are tested in order: opened, opened-but-disabled, not opened. If none
            // holds, the block is visible but has no children.
            if (discountCardPriceInfo.isCardOpened()) {
                MovieDiscountCardOpenedView openedBlock = new MovieDiscountCardOpenedView(getContext());
                // Each Boolean the opened view emits is forwarded through emitCardToggle onto this
                // block's cardToggleSubject.
                openedBlock.getCardToggleSubject().subscribe(cardChecked -> emitCardToggle(this, cardChecked));
                openedBlock.setData(discountCardPriceInfo);
                addView(openedBlock);
            } else if (discountCardPriceInfo.isCardOpenedButDisable()) {
                MovieDiscountCardDisabledView disabledView = new MovieDiscountCardDisabledView(getContext());
                disabledView.setData(discountCardPriceInfo);
                addView(disabledView);
            } else if (discountCardPriceInfo.isCardNotOpened()) {
                MovieDiscountCardUnopenedView unopenedBlock = new MovieDiscountCardUnopenedView(getContext());
                unopenedBlock.setData(discountCardPriceInfo);
                // Card info the unopened view emits is forwarded through emitCardInfo onto this
                // block's cardInfoSubject.
                unopenedBlock.getCardInfoSubject().subscribe(cardPriceInfo -> emitCardInfo(this, cardPriceInfo));
                addView(unopenedBlock);
            }
        }
    }

    /**
     * A static relay used by the lambda in setDiscountPromotionInfo that pushes the value straight
     * into the given block's toggle subject. block must be non-null and have its subject created,
     * or onNext throws a NullPointerException.
     */
    public static void emitCardToggle(MovieDealPayDiscountPromotionBlock block, Boolean cardChecked) {
        if (PatchProxy.isSupport(new Object[]{block, cardChecked}, null, patchRedirect, true, "7bb89a143a4f200a7e1044b8471e6047", 4611686018427387904L, new Class[]{MovieDealPayDiscountPromotionBlock.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, cardChecked}, null, patchRedirect, true, "7bb89a143a4f200a7e1044b8471e6047", new Class[]{MovieDealPayDiscountPromotionBlock.class, Boolean.class}, Void.TYPE);
            return;
        }
        block.cardToggleSubject.onNext(cardChecked);
    }

    /**
     * The counterpart relay for card info. It has the same rule: block and its cardInfoSubject
     * must be non-null.
     */
    public static void emitCardInfo(MovieDealPayDiscountPromotionBlock block, MovieDiscountCardPriceInfo cardPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{block, cardPriceInfo}, null, patchRedirect, true, "375bc0bb5cd8dee2be7ccce38b4ed14e", 4611686018427387904L, new Class[]{MovieDealPayDiscountPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, cardPriceInfo}, null, patchRedirect, true, "375bc0bb5cd8dee2be7ccce38b4ed14e", new Class[]{MovieDealPayDiscountPromotionBlock.class, MovieDiscountCardPriceInfo.class}, Void.TYPE);
            return;
        }
        block.cardInfoSubject.onNext(cardPriceInfo);
    }

    /**
     * Returns the same subject instance on every call, typed as Observable so callers subscribe
     * instead of emitting.
     */
    @Override
    public final rx.Observable<Boolean> getCardToggleSubject() {
        return cardToggleSubject;
    }

    @Override
    public final rx.Observable<MovieDiscountCardPriceInfo> getCardInfoSubject() {
        return cardInfoSubject;
    }
}
