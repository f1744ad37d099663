package com.sankuai.movie.emembercard;

import com.sankuai.movie.R;
import com.sankuai.movie.emembercard.card.CardView;

/**
 * The card of any other status; its button sends the caller to the main page.
 */
final class ExpiredCardFactory {

    private ExpiredCardFactory() {
    }

    static CardView create(final MovieEmemberCardActivity activity) {
        return new CardView(activity, R.string.ok, new Runnable() {
            @Override
            public void run() {
                activity.finishWithMainResult();
            }
        });
    }
}
