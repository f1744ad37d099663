package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Sends each click, with the clicked view, to the more holder's onClick.
 */
public final class ClickForwarder implements View.OnClickListener {

    public final DealListAdapter.MoreViewHolder handler;

    public ClickForwarder(DealListAdapter.MoreViewHolder handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View event) {
        this.handler.onClick(event);
    }
}
