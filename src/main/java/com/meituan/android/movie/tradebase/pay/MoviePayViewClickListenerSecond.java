/*
 * Handles a click on an Android view by forwarding the clicked view, with the held presenter, to
 * accessOnNotifyJumpClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

public final class MoviePayViewClickListenerSecond implements View.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public MoviePayViewClickListenerSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The view passed is the one Android reports for the click.
        MoviePayOrderPresenter.accessOnNotifyJumpClick(this.presenter, view);
    }
}
