/*
 * Times each request from the point in the chain where this interceptor sits to the response or
 * IOException, then reports it to BabelLogger. A failure is reported with code -1 and the
 * exception text, and the exception is rethrown. Only IOException is caught, so other exceptions
 * propagate unreported.
 */
package com.sankuai.meituan.mapfoundation.starship.interceptor;

import android.content.Context;
import android.net.Uri;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;
import com.sankuai.meituan.mapfoundation.starship.Interceptor2;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;
import com.sankuai.meituan.mapfoundation.starship.StarshipResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports each request of a map SDK's HTTP client to the network monitor (the Babel log, tag
 * "mapsdk_network"): its host and path, the status code or the failure, and how long it took,
 * with the reporting app's monitor id, the device's uuid and the SDK version.
 */
public final class CatReportInterceptor implements Interceptor2 {

    public static final String TAG = "mapsdk_network";

    private final String packageName;
    private final int appId;
    private final String uuid;
    private final String sdkVersion;

    public CatReportInterceptor(Context context, int appId, String uuid, String sdkVersion) {
        // A null context gives an empty package name instead of failing.
        this.packageName = context != null ? context.getPackageName() : "";
        this.appId = appId;
        this.uuid = uuid;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public StarshipResponse intercept(Chain chain) throws IOException {
        StarshipRequest request = chain.getRequest();
        // Wall-clock milliseconds, so the duration covers every later interceptor and the network
        // call.
        long start = System.currentTimeMillis();
        try {
            StarshipResponse response = chain.proceed(request);
            report(request, response.getCode(), null, System.currentTimeMillis() - start);
            return response;
        } catch (IOException e) {
            report(request, -1, e.toString(), System.currentTimeMillis() - start);
            // Rethrown after reporting, so callers still see the failure.
            throw e;
        }
    }

    private void report(StarshipRequest request, int code, String failure, long duration) {
        // Only the host and path are reported; the query string is left out of both the options
        // and the log text.
        Uri uri = Uri.parse(request.getUrl());
        Map<String, Object> options = new HashMap<>();
        options.put("host", uri.getHost());
        options.put("path", uri.getPath());
        options.put("code", code);
        options.put("duration", duration);
        options.put("appId", appId);
        options.put("uuid", uuid);
        options.put("sdkVersion", sdkVersion);
        options.put("packageName", packageName);
        if (failure != null) {
            options.put("failure", failure);
        }
        BabelLogger.report(new BabelModel.Builder().tag(TAG).log(uri.getPath()).options(options).build());
    }
}
