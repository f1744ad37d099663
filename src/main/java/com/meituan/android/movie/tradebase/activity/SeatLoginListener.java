/*
 * Adapts a login-state callback to SelectSeatActivity. It holds the activity and the Bundle from
 * its onCreate, and passes each reported state to handleLoginResult, which builds the seat page or
 * finishes.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

public final class SeatLoginListener implements MovieLoginStateListener {
    public final SelectSeatActivity activity;
    public final Bundle bundle;

    public SeatLoginListener(SelectSeatActivity selectSeatActivity, Bundle bundle) {
        this.activity = selectSeatActivity;
        this.bundle = bundle;
    }

    @Override
    public final void onLoginStateChanged(int i) {
        SelectSeatActivity.handleLoginResult(this.activity, this.bundle, i);
    }
}
