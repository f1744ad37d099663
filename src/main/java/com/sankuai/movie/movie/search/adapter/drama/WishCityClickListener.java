/*
 * Forwards a row click to WishCityAdapter.onItemClick with the analytics params, holder, city and
 * position captured when the row was bound.
 */
package com.sankuai.movie.movie.search.adapter.drama;

import android.view.View;

import com.drarevel.rest.model.search.show.CityInfo;
import com.sankuai.movie.movie.search.adapter.hot.holder.SearchItemViewHolder;

import java.util.HashMap;

public final class WishCityClickListener implements View.OnClickListener {
    public final WishCityAdapter adapter;
    public final HashMap params;
    public final int position;
    public final SearchItemViewHolder holder;
    public final CityInfo cityInfo;

    public WishCityClickListener(WishCityAdapter adapter, HashMap params, SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        this.adapter = adapter;
        this.params = params;
        this.holder = holder;
        this.cityInfo = cityInfo;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The values are fixed at construction, so each bind creates a new listener to pass
        // current ones.
        adapter.onItemClick(params, holder, cityInfo, position, view);
    }
}
