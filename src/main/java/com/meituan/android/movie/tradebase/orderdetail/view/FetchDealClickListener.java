/*
 * Unthrottled click listener, attached once in initViews, that sends fetch-deal row taps to the
 * block, which opens the order's deal jump URL.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class FetchDealClickListener implements View.OnClickListener {
    public final MovieOrderDetailBlock2 block;

    public FetchDealClickListener(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderDetailBlock2.handleFetchDealClick(this.block, view);
    }
}
