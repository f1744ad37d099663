/*
 * Shows a pay-page row for a point card and, when tapped, emits the card's name through the
 * DeferredDataCell stream. initViews inflates the point-card layout and binds three text views.
 * setData fills the label and content from the card and stores the card only when it is non-null.
 * getDataObservable turns throttled taps into names, dropping taps made while no card is stored
 * and names that are empty. setExchangeText writes a minus amount into the third view. Compact
 * mode clears the content drawables and yields no taps.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.callback.DeferredDataCell;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceGuidePointCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePayGuidePointCardCell extends MoviePayCellBase implements DeferredDataCell<String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentView;
    public TextView labelView;
    public TextView exchangeView;
    /**
     * Stays null when setData receives null. hasCard tests it before any tap reads the name.
     */
    public MoviePriceGuidePointCard card;
    public boolean compact;

    public MoviePayGuidePointCardCell(Context context, MoviePriceGuidePointCard card, boolean compact) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, card, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "79d9c4f8619650e1f13ac82075503ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, card, new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "79d9c4f8619650e1f13ac82075503ce3");
            return;
        }
        // Only the flag is stored here. The card field is assigned inside setData, after its null
        // check.
        this.compact = compact;
        setData(card);
    }


    private void setData(MoviePriceGuidePointCard card) {
        if (PatchProxy.isSupport(new Object[]{card}, this, changeQuickRedirect, false, "cf622487db7bf0d3b7eb13070d124635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{card}, this, changeQuickRedirect, false, "cf622487db7bf0d3b7eb13070d124635");
            return;
        }
        // A null card hides the row with GONE and returns before the card field is set, leaving it
        // null.
        if (card == null) {
            setVisibility(GONE);
            return;
        }
        this.card = card;

        labelView.setText(card.display);
        contentView.setText(card.getDesc());
        // Without a color the content keeps its layout color. A string Color.parseColor cannot
        // read makes it throw.
        if (!TextUtils.isEmpty(card.getColor())) {
            contentView.setTextColor(Color.parseColor(card.getColor()));
        }
        if (compact) {
            // Clears the start, top, end and bottom drawables, and zero padding removes the gap
            // they left.
            contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            contentView.setCompoundDrawablePadding(0);
        }

    }


    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30197aca31eb2b126390d9b8dceb1ba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30197aca31eb2b126390d9b8dceb1ba8");
            return;
        }
        super.initViews();
        inflate(getContext(), R.layout.movie_view_point_card, this);
        contentView = (TextView) super.findViewById(R.id.point_card_content);
        labelView = (TextView) super.findViewById(R.id.point_card_label);
        // exchangeView is only bound here. Its text comes later from setExchangeText.
        exchangeView = (TextView) super.findViewById(R.id.point_card_exchange);


    }


    @Override
    public final Observable<String> getDataObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4b849dd3844a02c90c0f1460f2bd646", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4b849dd3844a02c90c0f1460f2bd646");
        }
        // A compact row returns a stream that completes immediately, so no name is ever delivered.
        if (compact) {
            return Observable.empty();
        }
        // The order matters: hasCard runs before getName, so a tap with no stored card never
        // reaches cell.card.name. The 400 ms throttle keeps taps at 0 and 450 ms and drops one at
        // 150 ms.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .filter(v -> hasCard(this, v))
                .map(v -> getName(this, v))
                .filter(MoviePayGuidePointCardCell::hasText);
    }


    /**
     * Returns false for null or empty names, so such taps emit nothing.
     */
    public static Boolean hasText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "f6c64c703062f9f44e230a59929620dd", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, "f6c64c703062f9f44e230a59929620dd");
        }
        return !TextUtils.isEmpty(text);
    }


    /**
     * The Void argument is the click event and is ignored. The card is already known to be
     * non-null when the filter chain calls this.
     */
    public static String getName(MoviePayGuidePointCardCell cell, Void _void) {
        if (PatchProxy.isSupport(new Object[]{cell, _void}, null, changeQuickRedirect, true, "613fb8d30e35ed5e042ce52b3192ab1c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cell, _void}, null, changeQuickRedirect, true, "613fb8d30e35ed5e042ce52b3192ab1c");
        }
        return cell.card.name;
    }

    /**
     * Returns false until setData has stored a non-null card.
     */
    public static Boolean hasCard(MoviePayGuidePointCardCell cell, Void _void) {
        if (PatchProxy.isSupport(new Object[]{cell, _void}, null, changeQuickRedirect, true, "16177f1be17cde65a296e008e85285ac", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{cell, _void}, null, changeQuickRedirect, true, "16177f1be17cde65a296e008e85285ac");
        }
        return cell.card != null;
    }


    public final TextView setExchangeText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "0be234faccbb2faa80eaffaefe4e34a0", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "0be234faccbb2faa80eaffaefe4e34a0");
        }
        // Prefixes a minus sign and the yen sign, so "30" shows as "- ¥30". The view is returned
        // so the caller can adjust it further.
        exchangeView.setText("- \u00a5" + text);
        return exchangeView;
    }

}
