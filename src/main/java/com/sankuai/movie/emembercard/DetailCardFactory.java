package com.sankuai.movie.emembercard;

import com.sankuai.movie.R;
import com.sankuai.movie.emembercard.card.CardView;

/**
 * The card of an opened card; its button opens the card's detail.
 */
final class DetailCardFactory {

    private DetailCardFactory() {
    }

    static CardView create(final MovieEmemberCardActivity activity) {
        return new CardView(activity, R.string.emember_card_view_detail, new Runnable() {
            @Override
            public void run() {
                activity.openCardDetail();
            }
        });
    }
}
