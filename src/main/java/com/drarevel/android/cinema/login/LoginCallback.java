package com.drarevel.android.cinema.login;

/**
 * Told how a sign-in started from the cinema pages ended: 1 signed in, 2 failed.
 */
public interface LoginCallback {

    void onLoginResult(int result);
}
