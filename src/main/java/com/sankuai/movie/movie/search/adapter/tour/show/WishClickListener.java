/*
 * Keeps the adapter, analytics map, holder, InPreProjectInfo and bound position that
 * TourShowAdapter captured when binding a wish item, and on a tap passes them with the view to
 * TourShowAdapter.onWishClickFrom. The position is fixed at bind time; every rebind sets a new
 * listener that carries fresh values.
 */
package com.sankuai.movie.movie.search.adapter.tour.show;

import android.view.View;

import com.drarevel.rest.model.search.show.InPreProjectInfo;
import com.sankuai.movie.movie.search.adapter.tour.holder.WishViewHolder;

import java.util.HashMap;

public final class WishClickListener implements View.OnClickListener {
    public final TourShowAdapter adapter;
    public final WishViewHolder holder;
    public final InPreProjectInfo info;
    public final HashMap params;
    public final int position;

    public WishClickListener(TourShowAdapter tourShowAdapter, HashMap hashMap, WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo, int i) {
        this.adapter = tourShowAdapter;
        this.params = hashMap;
        this.holder = wishViewHolder;
        this.info = inPreProjectInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TourShowAdapter.onWishClickFrom(this.adapter, this.params, this.holder, this.info, this.position, view);
    }
}
