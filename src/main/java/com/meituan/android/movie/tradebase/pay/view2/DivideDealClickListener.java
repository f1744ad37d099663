package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.DivideDealBean;

/**
 * Holds the header holder and the DivideDealBean given at construction. Every click passes that
 * same bean and the clicked view to onHeaderClick.
 */
public final class DivideDealClickListener implements View.OnClickListener {

    public final DealListAdapter.HeaderViewHolder handler;

    public final DivideDealBean divideDeal;

    public DivideDealClickListener(DealListAdapter.HeaderViewHolder handler, DivideDealBean divideDeal) {
        this.handler = handler;
        this.divideDeal = divideDeal;
    }

    @Override
    public final void onClick(View view) {
        handler.onHeaderClick(divideDeal, view);
    }
}
