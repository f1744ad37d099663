package com.belvevex.live.common.http;

import com.belvevex.live.core.net.LiveHttpConfig;

/**
 * Holds the config that the live server's requests are made with; replaced on each sign-in.
 */
public final class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private volatile LiveHttpConfig httpConfig;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public LiveHttpConfig getHttpConfig() {
        return httpConfig;
    }

    public void setHttpConfig(LiveHttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
