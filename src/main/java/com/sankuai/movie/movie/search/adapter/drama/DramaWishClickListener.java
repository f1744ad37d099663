/*
 * Forwards a tap on a card's add button to the owning holder, with the drama item fixed when the
 * listener is created.
 */
package com.sankuai.movie.movie.search.adapter.drama;

import android.view.View;

import com.drarevel.rest.model.search.show.DramaCardItem;

public final class DramaWishClickListener implements View.OnClickListener {
    public final DramaWishCardHolder owner;
    public final DramaCardItem item;

    public DramaWishClickListener(DramaWishCardHolder owner, DramaCardItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Goes through the static entry because handleWishClick is private.
        DramaWishCardHolder.onWishClick(owner, item, v);
    }
}
