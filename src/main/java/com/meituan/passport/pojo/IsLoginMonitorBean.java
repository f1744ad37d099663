package com.meituan.passport.pojo;

/**
 * The remote switches of the is-login monitor: whether a signed-in state without a token is
 * reported, at what rate (per 100000), and whether the sign-in token is checked.
 */
public class IsLoginMonitorBean {
    public boolean enableIsLoginTokenMonitor;
    public int sampleRate;
    public boolean enableLoginTokenCheck;

    @Override
    public String toString() {
        return "IsLoginMonitorBean{enableIsLoginTokenMonitor=" + enableIsLoginTokenMonitor
                + ", sampleRate=" + sampleRate
                + ", enableLoginTokenCheck=" + enableLoginTokenCheck + '}';
    }
}
