/*
 * Receives the error-layout click callback from MovieLoadingLayoutBase and forwards the layout,
 * with the held presenter, to accessOnErrorLayoutClick.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class MoviePayLoadingLayoutListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public final MoviePayOrderPresenter presenter;

    public MoviePayLoadingLayoutListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase layout) {
        // The layout argument from the callback is forwarded as is, with no check or change.
        MoviePayOrderPresenter.accessOnErrorLayoutClick(this.presenter, layout);
    }
}
