/*
 * Declares the callback for login state changes, which passes the state as an int tagged with a
 * source-only State annotation.
 */
package com.meituan.android.movie.tradebase.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登陆状态回调
 *
 */
public interface MovieLoginStateListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * @param state {@link State}
     */
    void onLoginStateChanged(@State int state);

}
