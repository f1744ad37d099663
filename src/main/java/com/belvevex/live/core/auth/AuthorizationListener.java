package com.belvevex.live.core.auth;

/** Told whether the user let the live module use the host account. */
public interface AuthorizationListener {
    void agreeListener();

    void disAgreeListener();
}
