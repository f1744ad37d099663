/*
 * Handles a click on an Android view by forwarding the clicked view, with the held presenter, to
 * accessOnTipViewClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

public final class MoviePayViewClickListener implements View.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public MoviePayViewClickListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The view passed is the one Android reports for the click.
        MoviePayOrderPresenter.accessOnTipViewClick(this.presenter, view);
    }
}
