/*
 * Forwards group-list clicks to FilterListView's group handler along with the root item captured
 * at bind time. The handler copies that root's tabName onto the clicked group.
 */
package com.sankuai.movie.trade.view;

import android.view.View;
import android.widget.AdapterView;

import com.sankuai.movie.trade.cinema.MovieSubItem;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    public final FilterListView filterListView;
    public final MovieSubItem parentItem;

    public GroupItemClickListener(FilterListView filterListView, MovieSubItem movieSubItem) {
        this.filterListView = filterListView;
        this.parentItem = movieSubItem;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        FilterListView.onGroupItemClick(this.filterListView, this.parentItem, adapterView, view, i, j);
    }
}
