package com.sankuai.movie.emembercard;

import com.sankuai.movie.R;
import com.sankuai.movie.emembercard.card.CardView;

/**
 * The card of a card still opening; its button asks for the status again.
 */
final class ApplyCardFactory {

    private ApplyCardFactory() {
    }

    static CardView create(final MovieEmemberCardActivity activity) {
        return new CardView(activity, R.string.emember_card_refresh, new Runnable() {
            @Override
            public void run() {
                activity.refreshStatus();
            }
        });
    }
}
