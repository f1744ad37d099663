/*
 * Exposes the current user's login state, id, token and name.
 */
package com.meituan.android.movie.tradebase.bridge;

public interface MovieUserCenter {

    boolean isLogin();

    String getUserId();

    String getToken();

    String getUserName();

}
