/*
 * Rx mapping step that turns a Void click signal from a card's description view into a
 * CardClickEvent, built from the card captured when the mapper was constructed.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;

import rx.functions.Func1;

public final class CardMapper implements Func1 {

    public final MemberCardItemBean card;

    public CardMapper(MemberCardItemBean card) {
        this.card = card;
    }

    @Override
    public final Object call(Object obj) {
        // Each click builds a new event object, so two taps give two separate events.
        return MemberCardView.CardAdapter.toCardClick(this.card, (Void) obj);
    }
}
