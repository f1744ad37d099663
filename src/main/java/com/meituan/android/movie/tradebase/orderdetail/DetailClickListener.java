package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to the fragment's back-click handler.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final MovieOrderDetailFragment fragment;

    public DetailClickListener(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.fragment = movieOrderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
