/*
 * Passes each adapter item click, with its position, to the SingleRecyclerFilterView it was built
 * with, which publishes the clicked item through its selection subject.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.FilterBaseAdapter;

public final class SelectForwarder implements FilterBaseAdapter.ItemClickListener {
    public final SingleRecyclerFilterView owner;

    public SelectForwarder(SingleRecyclerFilterView singleRecyclerFilterView) {
        this.owner = singleRecyclerFilterView;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        SingleRecyclerFilterView.dispatchSelection(this.owner, obj, i);
    }
}
