/*
 * Forwards a tap on the card's add area to WishCardController.onWishClicked with the card captured
 * by bindActionClick; each bindCard replaces this listener, so a tap uses the latest card.
 */
package com.sankuai.movie.movie.search.adapter.wish;

import android.view.View;

import com.drarevel.rest.model.search.show.CelebrityWishCard;

public final class WishCardClickListener implements View.OnClickListener {
    public final WishCardController controller;
    public final CelebrityWishCard card;

    public WishCardClickListener(WishCardController wishCardController, CelebrityWishCard celebrityWishCard) {
        this.controller = wishCardController;
        this.card = celebrityWishCard;
    }

    @Override
    public final void onClick(View view) {
        this.controller.onWishClicked(this.card, view);
    }
}
