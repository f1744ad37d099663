package com.sankuai.movie.account;

/**
 * A flow that sent the user to the sign-in screen and goes on once the sign-in is done.
 */
public interface LoginFlowListener {
    void onLoginFinished();
}
