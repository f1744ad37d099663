package com.belvevex.live.core;

import com.belvevex.live.sdk.LoginListener;

/**
 * What the host app hands the live module: its sign-in listener (none by default) and a link to
 * open once signed in (empty by default).
 */
public final class LiveListeners {

    public static final LiveListeners INSTANCE = new LiveListeners();

    private LoginListener loginListener;
    private String jumpUrl = "";

    private LiveListeners() {
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
