/*
 * A stateless click listener shared by every FilterErrorView through INSTANCE; it passes the
 * clicked view on to FilterErrorView.handleClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class ErrorRetryClickListener implements View.OnClickListener {

    public static final ErrorRetryClickListener INSTANCE = new ErrorRetryClickListener();

    @Override
    public final void onClick(final View v) {
        FilterErrorView.handleClick(v);
    }
}
