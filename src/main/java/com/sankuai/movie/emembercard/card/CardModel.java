/*
 * Holds a status and the card view CardFactory chose for it, so binding a view later draws that
 * status.
 */
package com.sankuai.movie.emembercard.card;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.util.ViewBinder;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

/**
 * A member card status and the card kind that shows it.
 */
public class CardModel implements ViewBinder.Model {
    private final CardView cardView;
    private final MovieEmemberCardStatusInfo statusInfo;

    public CardModel(CardView cardView, MovieEmemberCardStatusInfo statusInfo) {
        this.cardView = cardView;
        this.statusInfo = statusInfo;
    }

    @Override
    public void bindView(View view) {
        // The bound view is cast to ViewGroup, so binding any other view type throws a
        // ClassCastException.
        this.cardView.show((ViewGroup) view, this.statusInfo);
    }
}
