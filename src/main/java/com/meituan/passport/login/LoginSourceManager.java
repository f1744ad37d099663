package com.meituan.passport.login;

/** Where the current sign-in was started from (a dialog, a recommendation, ...). */
public final class LoginSourceManager {
    private static final LoginSourceManager INSTANCE = new LoginSourceManager();
    private volatile String loginSource;

    private LoginSourceManager() {
    }

    public static LoginSourceManager getInstance() {
        return INSTANCE;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(String source) {
        this.loginSource = source;
    }
}
