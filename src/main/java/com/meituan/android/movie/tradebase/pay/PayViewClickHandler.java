/*
 * View click listener that passes the clicked view, unchanged, to accessOnBackClick on the
 * presenter it was built with.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

public final class PayViewClickHandler implements View.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayViewClickHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        MoviePayOrderPresenter.accessOnBackClick(presenter, v);
    }
}
