package com.dianping.base.push.client;

import android.content.Context;

/**
 * The push client: keeps the host's identity provider.
 */
public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private volatile Context context;
    private volatile PushParamsProvider paramsProvider;

    private PushClient() {
    }

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PushParamsProvider provider) {
        this.context = context.getApplicationContext();
        this.paramsProvider = provider;
    }

    /**
     * The signed-in user changed; the identity is read from the provider at each report, so
     * there is no registration here to renew.
     */
    public void onUserChanged() {
    }
}
