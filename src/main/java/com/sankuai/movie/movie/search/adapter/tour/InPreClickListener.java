/*
 * Forwards a tap on a wish card to DramaTourAdapter.onInPreItemClick together with the tapped
 * view. It stores the analytics map, holder, entry and position captured at bind time, so the
 * position passed on is the one the card had when bound, not one looked up at click time.
 */
package com.sankuai.movie.movie.search.adapter.tour;

import android.view.View;

import com.drarevel.rest.model.search.show.InPreProjectInfo;
import com.sankuai.movie.movie.search.adapter.tour.holder.WishViewHolder;

import java.util.HashMap;

public final class InPreClickListener implements View.OnClickListener {

    /**
     * The same map the card's view event used.
     */
    public final HashMap optionMap;

    public final WishViewHolder holder;

    public final InPreProjectInfo inPreProjectBean;

    public final int position;

    public final DramaTourAdapter adapter;

    public InPreClickListener(DramaTourAdapter adapter, HashMap optionMap, WishViewHolder holder, InPreProjectInfo inPreProjectBean, int position) {
        this.adapter = adapter;
        this.optionMap = optionMap;
        this.holder = holder;
        this.inPreProjectBean = inPreProjectBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onInPreItemClick(this.optionMap, this.holder, this.inPreProjectBean, this.position, view);
    }
}
