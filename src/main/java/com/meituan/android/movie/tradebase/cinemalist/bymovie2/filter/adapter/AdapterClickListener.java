/*
 * Per-row click listener that FilterBaseAdapter creates on each bind; it keeps the adapter, the
 * item captured at bind time and the holder, and passes them with the clicked view to the
 * adapter's static dispatch method.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View.OnClickListener that delegates back to adapter.
 */
public final class AdapterClickListener implements View.OnClickListener {

    public final FilterBaseAdapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    public AdapterClickListener(FilterBaseAdapter adapter, Object item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FilterBaseAdapter.dispatchItemClick(adapter, item, holder, view);
    }
}
