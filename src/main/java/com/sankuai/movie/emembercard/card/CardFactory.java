package com.sankuai.movie.emembercard.card;

import android.app.Activity;
import android.util.SparseArray;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

/**
 * Picks the card kind for a status: 1 while the card is opening, 2 for an opened card bought
 * from the seat order, 4 for any other opened card, 5 for a failed one and 3 for any other
 * status.
 */
public final class CardFactory {

    private CardFactory() {
    }

    public static CardModel create(Activity activity, MovieEmemberCardStatusInfo statusInfo, SparseArray<CardView> cardViews) {
        int kind;
        if (statusInfo.isOpeningStatus()) {
            kind = 1;
        } else if (statusInfo.isSuccessStatus()) {
            kind = statusInfo.isFromPaySeat() ? 2 : 4;
        } else if (statusInfo.isFailStatus()) {
            kind = 5;
        } else {
            kind = 3;
        }
        return new CardModel(cardViews.get(kind), statusInfo);
    }
}
