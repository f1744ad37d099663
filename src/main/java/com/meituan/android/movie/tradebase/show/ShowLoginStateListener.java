/*
 * Login state listener holding one Action0; on each state change it hands that action and the
 * reported state code to the presenter's static runIfLoggedIn, leaving the outcome to it.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

import rx.functions.Action0;

public final class ShowLoginStateListener implements MovieLoginStateListener {
    public final Action0 action;

    public ShowLoginStateListener(Action0 action) {
        this.action = action;
    }

    @Override // com.meituan.android.movie.tradebase.route.MovieLoginStateListener
    public final void onLoginStateChanged(int i) {
        CinemaShowPresenter2.runIfLoggedIn(this.action, i);
    }
}
