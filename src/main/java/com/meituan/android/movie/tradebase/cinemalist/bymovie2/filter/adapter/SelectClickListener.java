/*
 * Per-row click listener that SelectFilterAdapter sets on each bound row view; it keeps the
 * adapter, the holder and the sub-item captured at bind time and passes them with the clicked view
 * to the adapter's static dispatch method.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;

/**
 * View.OnClickListener that delegates back to adapter.
 */
public final class SelectClickListener implements View.OnClickListener {

    public final SelectFilterAdapter adapter;
    public final SelectFilterAdapter.SelectViewHolder holder;
    public final MovieCinemaSelectInfo.SubItemVO item;

    public SelectClickListener(SelectFilterAdapter adapter, SelectFilterAdapter.SelectViewHolder holder, MovieCinemaSelectInfo.SubItemVO item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SelectFilterAdapter.dispatchItemClick(adapter, holder, item, view);
    }
}
