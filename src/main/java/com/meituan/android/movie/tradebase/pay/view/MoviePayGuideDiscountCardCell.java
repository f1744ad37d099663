/*
 * Shows a pay-page row for a guide discount card and turns taps on it into a stream of guide
 * links. initViews inflates the row and binds its label and description views, and setData then
 * fills them from the card, so those views must be bound before setData runs. The card is kept in
 * a field and read again at each tap by getGuideLink. In compact mode the description loses its
 * compound drawables and the stream emits nothing.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.GuideLinkProvider;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuideDiscountCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePayGuideDiscountCardCell extends MoviePayCellBase implements GuideLinkProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView labelView;
    public TextView discountDescView;
    /**
     * Read by getGuideLink on every tap, so the link emitted is whatever this card returns at that
     * moment.
     */
    public MoviePriceGuideDiscountCard card;
    public boolean compact;

    public MoviePayGuideDiscountCardCell(Context context, MoviePriceGuideDiscountCard card, boolean compact) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, card, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4b0d57fe580ded8fdd6d0db6451f2331", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, card, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4b0d57fe580ded8fdd6d0db6451f2331");
            return;
        }
        // The card and flag are stored before setData because getGuideLinkObservable reads both
        // later.
        this.card = card;
        this.compact = compact;
        setData(card);
    }


    private void setData(MoviePriceGuideDiscountCard card) {
        if (PatchProxy.isSupport(new Object[]{card}, this, changeQuickRedirect, false, "58e822ea524495776a60a53cb7a0d766", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{card}, this, changeQuickRedirect, false, "58e822ea524495776a60a53cb7a0d766");
            return;
        }
        // A null card hides the row with GONE, so it takes no layout space, and the views keep
        // their layout defaults.
        if (card == null) {
            setVisibility(GONE);
            return;
        }
        labelView.setText(card.display);
        discountDescView.setText(card.getPrefInfo());
        // No default color is set here, unlike the enjoy card row, so a blank color keeps the
        // description's layout color. A string Color.parseColor cannot read makes it throw.
        if (!TextUtils.isEmpty(card.getColor())) {
            discountDescView.setTextColor(Color.parseColor(card.getColor()));
        }
        if (compact) {
            // The relative variant clears the start, top, end and bottom drawables, and zero
            // padding removes the gap they left.
            discountDescView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            discountDescView.setCompoundDrawablePadding(0);
        }
    }


    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b3356f1e11eff3d3f5973d7be759c66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b3356f1e11eff3d3f5973d7be759c66");
            return;
        }
        super.initViews();
        inflate(getContext(), R.layout.movie_view_pay_guide_discount_card, this);
        // Both views are looked up in the layout just inflated into this cell, so these ids must
        // exist there with TextView types.
        discountDescView = (TextView) super.findViewById(R.id.movie_pay_discount_des);
        labelView = (TextView) super.findViewById(R.id.movie_pay_label);

    }

    @Override
    public final Observable<String> getGuideLinkObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be22bde425e75373619e171f704163a4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be22bde425e75373619e171f704163a4");
        }
        // A compact row returns a stream that completes at once, so subscribers never receive a
        // link.
        if (compact) {
            return Observable.empty();
        }
        // throttleFirst keeps the first tap in each 400 ms window: taps at 0, 150 and 450 ms emit
        // at 0 and 450 ms. Each kept tap is mapped to the card's guide link, and null or empty
        // links are dropped.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> getGuideLink(this, v)).filter(MoviePayGuideDiscountCardCell::hasText);
    }

    /**
     * Returns false for null or empty strings, and so filters out taps whose card has no link.
     */
    public static Boolean hasText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "b164ebdd87e86775c130b82b26534a14", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "b164ebdd87e86775c130b82b26534a14");
        }
        return !TextUtils.isEmpty(text);
    }

    /**
     * The Void argument is the click event and is ignored. The link always comes from the stored
     * card.
     */
    public static String getGuideLink(MoviePayGuideDiscountCardCell cell, Void _void) {
        if (PatchProxy.isSupport(new Object[]{cell, _void}, null, changeQuickRedirect, true, "b23894a5a14f37811416fa3be6f8d579", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cell, _void}, null, changeQuickRedirect, true, "b23894a5a14f37811416fa3be6f8d579");
        }
        return cell.card.getGuideLink();
    }


}
