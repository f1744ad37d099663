package com.sankuai.meituan.kernel.net;

import okhttp3.OkHttpClient;

/**
 * Takes part in building an OkHttp client: may change the builder and opts in to mocking and
 * risk checks.
 */
public abstract class OkHttp3ClientBuilderListener {

    /** Called with the builder before the client is built. */
    public void onOkHttpBuild(OkHttpClient.Builder builder) {
    }

    public boolean enableOkMock() {
        return false;
    }

    public boolean enableRisk() {
        return false;
    }
}
