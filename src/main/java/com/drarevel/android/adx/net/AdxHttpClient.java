/*
 * Sends fire-and-forget HTTP GET requests through one shared OkHttpClient. getInstance creates the
 * single instance on first use, loads a UserAgentProvider from that first context, and sets the
 * protocols, the timeouts and no retry. Later calls return the same object whatever context they
 * pass. requestAsync enqueues a GET to the given URL with the provider's user agent and returns at
 * once without reporting the outcome.
 */
package com.drarevel.android.adx.net;

import android.content.Context;

import com.drarevel.android.adx.service.UserAgentProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdxHttpClient {
    public static volatile AdxHttpClient instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public OkHttpClient httpClient;
    public UserAgentProvider userAgentProvider;

    private AdxHttpClient(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6059192)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6059192);
        } else {
            userAgentProvider = ServiceLoaderFacade.load(context, UserAgentProvider.class);
        }
    }

    /**
     * The method is synchronized on the class and the inner block locks the same monitor, so the
     * instance is fully created and configured before any other getInstance caller can get it.
     */
    public static synchronized AdxHttpClient getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13018832)) {
            return (AdxHttpClient) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13018832);
        }
        if (instance == null) {
            synchronized (AdxHttpClient.class) {
                if (instance == null) {
                    instance = new AdxHttpClient(context);
                    // The shared client gets a 20 s connect timeout and 60 s write and read
                    // timeouts. Retry on connection failure is off, so a request whose connection
                    // fails is not sent again.
                    instance.httpClient = setProtocols(new OkHttpClient());
                    instance.httpClient.setConnectTimeout(20L, TimeUnit.SECONDS);
                    instance.httpClient.setWriteTimeout(60L, TimeUnit.SECONDS);
                    instance.httpClient.setReadTimeout(60L, TimeUnit.SECONDS);
                    instance.httpClient.setRetryOnConnectionFailure(false);
                }
            }
        }
        return instance;
    }

    private static OkHttpClient setProtocols(OkHttpClient okHttpClient) {
        if (PatchProxy.isSupport(new Object[]{okHttpClient}, null, changeQuickRedirect, 14712805)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{okHttpClient}, null, changeQuickRedirect, 14712805);
        }
        // OkHttp rejects a protocol list without HTTP/1.1. It stays in the list as the fallback,
        // while SPDY/3 and HTTP/2 can be negotiated when the server offers them.
        List<Protocol> arrayList = new ArrayList<>();
        arrayList.add(Protocol.HTTP_1_1);
        arrayList.add(Protocol.SPDY_3);
        arrayList.add(Protocol.HTTP_2);
        okHttpClient.setProtocols(arrayList);
        return okHttpClient;
    }

    public final void requestAsync(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 9963133)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 9963133);
            return;
        }
        // For example, a malformed URL makes Request.Builder.url throw IllegalArgumentException,
        // which is printed and not rethrown.
        try {
            // Both callbacks ignore their results, so responses and network failures are dropped.
            // Only exceptions thrown while building or enqueuing the call reach the catch below.
            this.httpClient.newCall(new Request.Builder().url(str).header("user-agent", this.userAgentProvider.userAgent()).build()).enqueue(new Callback() {
                @Override
                public final void onFailure(Request request, IOException iOException) {
                }

                @Override
                public final void onResponse(Response response) throws IOException {
                    // Closing the body returns the connection to OkHttp's pool; the response
                    // content itself is never read.
                    response.body().close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
