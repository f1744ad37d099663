/*
 * Click listener that keeps a title view and calls its showDetailDialog with the clicked view, the
 * same call TitleClickListener makes.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class TitleSecondClickListener implements View.OnClickListener {
    public final MovieDealTitleView titleView;

    public TitleSecondClickListener(MovieDealTitleView movieDealTitleView) {
        this.titleView = movieDealTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.titleView.showDetailDialog(view);
    }
}
