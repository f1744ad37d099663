/*
 * Runs HTTP calls for subclasses, which turn their own request type into an OkHttp request and
 * turn the OkHttp response back into their response type. execute casts its arguments and calls
 * doRequest, which builds the request, replaces its host and runs it synchronously on the client
 * built in the constructor. That constructor attaches traffic metrics and, for a NetworkConfig,
 * applies its DNS and timeouts, using 10 seconds wherever a timeout is -1.
 */
package com.meituan.phoenix.net;

import android.content.Context;

import com.meituan.metrics.traffic.hook.TrafficMetrics;
import com.meituan.phoenix.Phoenix;
import com.meituan.phoenix.config.NetworkConfig;
import com.meituan.phoenix.config.RequestConfig;
import com.meituan.phoenix.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * BaseRequester
 * Instrumented Okhttp as builtIn httpClient
 */
public abstract class BaseRequester<SrcRequest, SrcResponse> extends BaseClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor and used for every request this instance sends.
     */
    public OkHttpClient client;

    @Override
    public final Object execute(Object request, String host, Object okHttpClient) throws IOException {
        return doRequest((SrcRequest) request, host, (OkHttpClient) okHttpClient);
    }

    public BaseRequester(Context context, RequestConfig config) {
        super(context, config);
        if (PatchProxy.isSupport(new Object[] { context, config }, this, changeQuickRedirect, 14435972)) {
            PatchProxy.accessDispatch(new Object[] { context, config }, this, changeQuickRedirect, 14435972);
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TrafficMetrics.attach(builder);
        // Any other config type gets OkHttp's default DNS and timeouts.
        if (config instanceof NetworkConfig) {
            NetworkConfig c = (NetworkConfig) config;
            if (c.getDns() != null) {
                builder.dns(c.getDns());
            }
            // -1 means unset: a connect timeout of 5 gives 5 seconds, and -1 gives 10 seconds; the
            // read and write timeouts follow the same rule.
            if (c.getConnectTimeout() != -1) {
                builder.connectTimeout(c.getConnectTimeout(), TimeUnit.SECONDS);
            } else {
                builder.connectTimeout(10, TimeUnit.SECONDS);
            }
            if (c.getReadTimeout() != -1) {
                builder.readTimeout(c.getReadTimeout(), TimeUnit.SECONDS);
            } else {
                builder.readTimeout(10, TimeUnit.SECONDS);
            }
            if (c.getWriteTimeout() != -1) {
                builder.writeTimeout(c.getWriteTimeout(), TimeUnit.SECONDS);
            } else {
                builder.writeTimeout(10, TimeUnit.SECONDS);
            }
        }
        // no expired retained connection
        builder.connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS));

        client = builder.build();

    }

    private SrcResponse doRequest(SrcRequest request, String host, OkHttpClient okHttpClient) throws IOException {
        if (PatchProxy.isSupport(new Object[] { request, host, okHttpClient }, this, changeQuickRedirect, 5917903)) {
            return (SrcResponse) PatchProxy.accessDispatch(new Object[] { request, host, okHttpClient }, this, changeQuickRedirect, 5917903);
        }
        okhttp3.Request newReq = buildRequest(request);

        final HttpUrl httpUrl = newReq.url();
        // Only the host is swapped; scheme, port, path and query keep the values from
        // buildRequest.
        HttpUrl consturctedUrl = httpUrl.newBuilder().host(host).build();

        newReq = newReq.newBuilder().url(consturctedUrl).build();

        if (Phoenix.isDebug()) {
            Logger2.log("Phoenix", "======> SrcRequest: " + request.getClass());
        }

        // Blocks the calling thread, and an IOException from the call propagates to execute's
        // caller; parseResponse receives the raw response.
        okhttp3.Response resp = client.newCall(newReq).execute();
        return parseResponse(resp, request);
    }

    /**
     * Subclasses map the raw response back to their own response type, given the original request
     * for context.
     */
    public abstract SrcResponse parseResponse(okhttp3.Response resp, SrcRequest request);

    public abstract okhttp3.Request buildRequest(SrcRequest request);


}
