package com.meituan.phoenix.net;

import android.content.Context;

import com.meituan.phoenix.config.RequestConfig;

import java.io.IOException;

/**
 * A Phoenix client: sends a caller's request to the given host with the given network client
 * and answers the response.
 */
public abstract class BaseClient {
    public final Context context;
    public final RequestConfig config;

    public BaseClient(Context context, RequestConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract Object execute(Object request, String host, Object okHttpClient) throws IOException;
}
