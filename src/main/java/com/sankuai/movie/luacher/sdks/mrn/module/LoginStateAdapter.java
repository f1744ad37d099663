/*
 * Adapts a login-state listener to MRNMovieLoginModule: each state change is forwarded along with
 * the React Native Callback captured at construction, so the module can answer the JS caller that
 * asked.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import com.facebook.react.bridge.Callback;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

public final class LoginStateAdapter implements MovieLoginStateListener {
    public final MRNMovieLoginModule loginModule;
    public final Callback callback;

    public LoginStateAdapter(MRNMovieLoginModule mRNMovieLoginModule, Callback callback) {
        this.loginModule = mRNMovieLoginModule;
        this.callback = callback;
    }

    @Override // com.meituan.android.movie.tradebase.route.MovieLoginStateListener
    public final void onLoginStateChanged(int i) {
        this.loginModule.onLoginStateChanged(this.callback, i);
    }
}
