/*
 * Routes a tap on the loading layout's error view to the presenter's retry, passing along the same
 * layout instance that was tapped, so a single callback object can serve any layout it is set on.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class LoadingLayoutCallback implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public final CinemaShowPresenter2 presenter;

    public LoadingLayoutCallback(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase movieloadinglayoutbase) {
        this.presenter.retryLoading(movieloadinglayoutbase);
    }
}
