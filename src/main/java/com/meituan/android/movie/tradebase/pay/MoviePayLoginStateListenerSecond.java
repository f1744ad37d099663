/*
 * Bridges a MovieLoginStateListener callback to accessHandleCodePair, pairing the request code
 * captured at construction with the int the callback delivers.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

public final class MoviePayLoginStateListenerSecond implements MovieLoginStateListener {
    public final MoviePayOrderPresenter presenter;
    /**
     * This is fixed per instance, because the callback supplies only one int.
     */
    public final int requestCode;

    public MoviePayLoginStateListenerSecond(MoviePayOrderPresenter presenter, int requestCode) {
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public final void onLoginStateChanged(int i) {
        // The callback's value i is passed second, after the stored requestCode.
        MoviePayOrderPresenter.accessHandleCodePair(this.presenter, this.requestCode, i);
    }
}
