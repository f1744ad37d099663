package com.sankuai.movie.trade.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to the owning FilterListView through its static onChildItemClick.
 */
public final class FilterChildItemClickListener implements AdapterView.OnItemClickListener {
    public final FilterListView filter;
    public FilterChildItemClickListener(FilterListView filter) {
        this.filter = filter;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        FilterListView.onChildItemClick(filter, parent, view, position, id);
    }
}
