/*
 * Click listener holding a title view; each click calls showDetailDialog with the clicked view, as
 * TitleClickListener and TitleSecondClickListener do.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class TitleThirdClickListener implements View.OnClickListener {
    public final MovieDealTitleView titleView;

    public TitleThirdClickListener(MovieDealTitleView movieDealTitleView) {
        this.titleView = movieDealTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.titleView.showDetailDialog(view);
    }
}
