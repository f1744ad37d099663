/*
 * Times how long the rest of the interceptor chain takes for a request. It then builds a JSON
 * record of the request URL's host, path and query. The reporter callback is looked up from
 * AppContext on first use, and one shared instance is created lazily.
 */
package com.sankuai.meituan.mapfoundation.starship.interceptor;

import android.net.Uri;

import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.log.BabelCallback;
import com.sankuai.meituan.mapfoundation.starship.Interceptor2;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;
import com.sankuai.meituan.mapfoundation.starship.StarshipResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimingInterceptor implements Interceptor2 {
    public volatile static TimingInterceptor instance = null;
    public BabelCallback reporter;

    public static TimingInterceptor getInstance() {
        if (instance == null) {
            synchronized (TimingInterceptor.class) {
                if (instance == null) {
                    instance = new TimingInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public StarshipResponse intercept(Chain chain) throws IOException {
        long requestStart = System.currentTimeMillis();
        StarshipRequest request = chain.getRequest();
        // If proceed throws, the exception propagates and no report is built for that request.
        StarshipResponse response = chain.proceed(request);
        long responseEnd = System.currentTimeMillis();
        reportRequest(requestStart, responseEnd, request);
        return response;
    }

    private void reportRequest(long requestStart, long responseEnd, StarshipRequest request) {
        // The listener is fetched lazily on the first report. If AppContext returns null, the
        // lookup is repeated on later calls.
        if (reporter == null) {
            reporter = AppContext.getListener();
        }
        Uri uri = Uri.parse(request.getUrl());
        JSONObject info = new JSONObject();
        try {
            info.put("host", uri.getHost());
            info.put("path", uri.getPath());
            // With Android's JSONObject, putting a null value, such as the query of a URL without
            // one, removes the key instead of storing null.
            info.put("query", uri.getQuery());
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked because intercept declares only
            // IOException.
            throw new RuntimeException(e);
        }
    }
}
