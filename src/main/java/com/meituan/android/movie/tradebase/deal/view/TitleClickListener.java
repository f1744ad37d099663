/*
 * Click listener that keeps a title view and, on each click, asks it to show its detail dialog for
 * the clicked view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final MovieDealTitleView titleView;

    public TitleClickListener(MovieDealTitleView movieDealTitleView) {
        this.titleView = movieDealTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.titleView.showDetailDialog(view);
    }
}
