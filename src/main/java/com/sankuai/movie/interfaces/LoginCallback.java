package com.sankuai.movie.interfaces;

/**
 * A screen that starts the login itself and acts once the user has logged in.
 */
public interface LoginCallback {
    void afterLogin();

    void login();
}
