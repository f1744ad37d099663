/*
 * Connects a click on one billboard row to its card. It holds the card, the row's project and the
 * row index. On click it passes all three, plus the clicked view, to
 * FeedBillboardCardView.dispatchItemClick.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.FallFeed;

public final class BillboardItemClickListener implements View.OnClickListener {
    public final FeedBillboardCardView owner;
    public final FallFeed.BaseProjectVO project;
    public final int index;

    public BillboardItemClickListener(FeedBillboardCardView owner, FallFeed.BaseProjectVO project, int index) {
        this.owner = owner;
        this.project = project;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FeedBillboardCardView.dispatchItemClick(owner, project, index, view);
    }
}
