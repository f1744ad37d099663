package com.sankuai.movie.emembercard;

import com.sankuai.movie.R;
import com.sankuai.movie.emembercard.card.CardView;

/**
 * The card of a card opened from the seat order; its button goes back to that order.
 */
final class SeatCardFactory {

    private SeatCardFactory() {
    }

    static CardView create(final MovieEmemberCardActivity activity) {
        return new CardView(activity, R.string.emember_card_back_to_order, new Runnable() {
            @Override
            public void run() {
                activity.backToSeatOrder();
            }
        });
    }
}
