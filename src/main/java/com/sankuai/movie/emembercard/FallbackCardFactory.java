package com.sankuai.movie.emembercard;

import com.sankuai.movie.R;
import com.sankuai.movie.emembercard.card.CardView;

/**
 * The card of a failed opening; its button goes back to the card detail.
 */
final class FallbackCardFactory {

    private FallbackCardFactory() {
    }

    static CardView create(final MovieEmemberCardActivity activity) {
        return new CardView(activity, R.string.ok, new Runnable() {
            @Override
            public void run() {
                activity.closeToCardDetail();
            }
        });
    }
}
