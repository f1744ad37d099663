/*
 * Bridges a MovieLoginStateListener callback to the presenter by pairing the request code fixed at
 * construction with the delivered result code, through accessOnRouteResult.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

public final class MoviePayLoginStateListenerFirst implements MovieLoginStateListener {
    public final MoviePayOrderPresenter presenter;
    /**
     * This is captured once, because the callback itself carries only the result code.
     */
    public final int requestCode;

    public MoviePayLoginStateListenerFirst(MoviePayOrderPresenter presenter, int requestCode) {
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public final void onLoginStateChanged(int resultCode) {
        // The request code goes first and the result code second.
        MoviePayOrderPresenter.accessOnRouteResult(this.presenter, this.requestCode, resultCode);
    }
}
