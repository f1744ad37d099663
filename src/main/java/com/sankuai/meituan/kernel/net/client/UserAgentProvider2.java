package com.sankuai.meituan.kernel.net.client;

import android.text.TextUtils;

/**
 * The User-Agent that the network kernel's requests carry: the one the app sets, else the
 * system's http.agent.
 */
public final class UserAgentProvider2 {
    private static volatile String userAgent;

    private UserAgentProvider2() {
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    public static String getUserAgent() {
        String ua = userAgent;
        return TextUtils.isEmpty(ua) ? System.getProperty("http.agent") : ua;
    }
}
