/*
 * Click listener for a card's background view. It keeps the adapter, card and position given at
 * bind time, and on each click it hands them to the adapter so the card's selection is toggled.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;

public final class CardClickListener implements View.OnClickListener {

    public final MemberCardView.CardAdapter adapter;
    public final MemberCardItemBean card;
    public final int position;

    public CardClickListener(MemberCardView.CardAdapter adapter, MemberCardItemBean card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through, but toggleCard does not read it; the result depends
        // only on the card and the position captured when the listener was made.
        MemberCardView.CardAdapter.onItemClick(adapter, card, position, view);
    }
}
