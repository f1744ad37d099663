/*
 * Forwards a tap on one city row to CityWishAdapter.handleItemClick with the analytics map, view
 * holder, city and adapter position that bindItem captured when it built this listener.
 */
package com.sankuai.movie.movie.search.adapter.wish;

import android.view.View;

import com.drarevel.rest.model.search.show.CityInfo;
import com.sankuai.movie.movie.search.adapter.hot.holder.SearchItemViewHolder;

import java.util.HashMap;

public final class CityItemClickListener implements View.OnClickListener {
    public final CityWishAdapter adapter;
    public final HashMap hashMap;
    public final SearchItemViewHolder holder;
    public final CityInfo cityInfo;
    /**
     * This is the position as of binding, and it is not updated if rows move before the tap.
     */
    public final int position;

    public CityItemClickListener(CityWishAdapter adapter, HashMap hashMap, SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        this.adapter = adapter;
        this.hashMap = hashMap;
        this.holder = holder;
        this.cityInfo = cityInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.handleItemClick(this.hashMap, this.holder, this.cityInfo, this.position, view);
    }
}
