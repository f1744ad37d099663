package com.dianping.nvnetwork;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Switches the mock server on and off: the server's base url and whether the mock rewrite is on.
 */
public final class MockManager {
    private static final MockManager INSTANCE = new MockManager();

    private volatile boolean mockEnabled;
    private volatile boolean forceTunnel;

    /** Told whether a mock url was taken. */
    public interface RegisterCallback {
        void onSuccess();

        void onFailure(String message);
    }

    private MockManager() {
    }

    public static MockManager getInstance() {
        return INSTANCE;
    }

    /** Sets the base url that mocked requests are sent to. */
    public void setMockUrl(String url) {
        MockInterceptor.setBaseUrl(url);
    }

    /** Takes the mock server's url when it is an http(s) url. */
    public void register(String url, RegisterCallback callback) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null
                || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            callback.onFailure("invalid mock url: " + url);
            return;
        }
        setMockUrl(uri.getScheme() + "://" + uri.getAuthority());
        callback.onSuccess();
    }

    /** Turns the mock rewrite on or off; force also points the debug tunnel at the mock host. */
    public void setMockEnabled(boolean enabled, boolean force) {
        mockEnabled = enabled;
        forceTunnel = force;
        MockInterceptor.getInstance().setTunnel(enabled, force);
    }

    public boolean isMockEnabled() {
        return mockEnabled;
    }

    public boolean isForceTunnel() {
        return forceTunnel;
    }
}
