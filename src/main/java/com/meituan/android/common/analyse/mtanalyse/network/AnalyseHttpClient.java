/*
 * Wraps another Apache HttpClient so that each request it executes carries a timing map in its
 * HttpContext. Every execute overload makes sure a context exists, creating a BasicHttpContext
 * when the caller gave none or passed null. It then stores a fresh map holding the start time
 * under the "mt_network_ana" attribute through logStartTime, and forwards to the matching
 * context-taking overload of the wrapped client. getParams and getConnectionManager simply
 * delegate. AnalyseHttpInterceptor reads the same attribute later to add request and response
 * details, so this map is the state the two classes share.
 */
package com.meituan.android.common.analyse.mtanalyse.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AnalyseHttpClient implements HttpClient {
    /**
     * Context attribute key for the timing map; AnalyseHttpInterceptor looks up this same
     * constant, so changing the value here changes both sides together.
     */
    public static final String MT_NETWORK_ANA = "mt_network_ana";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every non-dispatched method below forwards to this client, so if it is null each of those
     * calls throws NullPointerException.
     */
    private HttpClient realClient;

    /**
     * Stores the given client with no null check.
     */
    public AnalyseHttpClient(HttpClient httpClient) {
        if (PatchProxy.isSupport(new Object[]{httpClient}, this, changeQuickRedirect, false, "e2711645b7f96cb64b1b3fd14299c152", 4611686018427387904L, new Class[]{HttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{httpClient}, this, changeQuickRedirect, false, "e2711645b7f96cb64b1b3fd14299c152", new Class[]{HttpClient.class}, Void.TYPE);
        } else {
            this.realClient = httpClient;
        }
    }

    /**
     * Calls made on the returned client skip logStartTime, so they carry no timing map.
     */
    public HttpClient getRealClient() {
        return this.realClient;
    }

    @Override // org.apache.http.client.HttpClient
    public HttpParams getParams() {
        // When PatchProxy takes the call, the dispatched result is returned and the wrapped client
        // is not consulted.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "603180988fc8cb5ee219c5693b4be1b6", 4611686018427387904L, new Class[0], HttpParams.class)) {
            return (HttpParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "603180988fc8cb5ee219c5693b4be1b6", new Class[0], HttpParams.class);
        }
        // No timing work is done here; the value comes straight from the wrapped client.
        return this.realClient.getParams();
    }

    @Override // org.apache.http.client.HttpClient
    public ClientConnectionManager getConnectionManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5381903b18d22e216f08e508b784e3c4", 4611686018427387904L, new Class[0], ClientConnectionManager.class)) {
            return (ClientConnectionManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5381903b18d22e216f08e508b784e3c4", new Class[0], ClientConnectionManager.class);
        }
        return this.realClient.getConnectionManager();
    }

    /**
     * Puts a new HashMap under MT_NETWORK_ANA with startTime set to the current wall-clock
     * milliseconds, replacing any map the context already held, and returns the same context so it
     * can be used inline.
     */
    private HttpContext logStartTime(HttpContext httpContext) {
        if (PatchProxy.isSupport(new Object[]{httpContext}, this, changeQuickRedirect, false, "60321977b4ff0f50b5eb3e07a9c397db", 4611686018427387904L, new Class[]{HttpContext.class}, HttpContext.class)) {
            return (HttpContext) PatchProxy.accessDispatch(new Object[]{httpContext}, this, changeQuickRedirect, false, "60321977b4ff0f50b5eb3e07a9c397db", new Class[]{HttpContext.class}, HttpContext.class);
        }
        // A new map per call keeps one request's values from carrying into the next, even when a
        // caller reuses one context.
        HashMap hashMap = new HashMap();
        // currentTimeMillis is wall-clock time, so any duration computed against this value shifts
        // if the device clock is changed mid-request.
        hashMap.put("startTime", Long.valueOf(System.currentTimeMillis()));
        // The context must be non-null here; the overloads that accept a context swap a null one
        // for a BasicHttpContext before calling this.
        httpContext.setAttribute(MT_NETWORK_ANA, hashMap);
        return httpContext;
    }

    @Override // org.apache.http.client.HttpClient
    public HttpResponse execute(HttpUriRequest httpUriRequest) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpUriRequest}, this, changeQuickRedirect, false, "752ff18ec4af3b7a6bddb3e4c49f1346", 4611686018427387904L, new Class[]{HttpUriRequest.class}, HttpResponse.class)) {
            return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpUriRequest}, this, changeQuickRedirect, false, "752ff18ec4af3b7a6bddb3e4c49f1346", new Class[]{HttpUriRequest.class}, HttpResponse.class);
        }
        // Overloads without a context build their own, so the stamp is always added, and the
        // request goes out through the wrapped client's context-taking form so that this same
        // context and its map travel with it.
        BasicHttpContext basicHttpContext = new BasicHttpContext();
        logStartTime(basicHttpContext);
        // An IOException or ClientProtocolException from the wrapped client propagates unchanged;
        // this class records nothing on failure.
        return this.realClient.execute(httpUriRequest, basicHttpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext httpContext) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpUriRequest, httpContext}, this, changeQuickRedirect, false, "2d1f49ad9ca3a732ad3c8c1b655910e3", 4611686018427387904L, new Class[]{HttpUriRequest.class, HttpContext.class}, HttpResponse.class)) {
            return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpUriRequest, httpContext}, this, changeQuickRedirect, false, "2d1f49ad9ca3a732ad3c8c1b655910e3", new Class[]{HttpUriRequest.class, HttpContext.class}, HttpResponse.class);
        }
        // A null context is replaced rather than passed on, because logStartTime calls
        // setAttribute on it.
        if (httpContext == null) {
            httpContext = new BasicHttpContext();
        }
        // A caller-supplied context is changed in place: it keeps the MT_NETWORK_ANA attribute
        // after the call returns, and reusing it for another request overwrites the earlier map.
        logStartTime(httpContext);
        return this.realClient.execute(httpUriRequest, httpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest}, this, changeQuickRedirect, false, "5ee162e23014e07838e4c1282bd1b11f", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class}, HttpResponse.class)) {
            return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest}, this, changeQuickRedirect, false, "5ee162e23014e07838e4c1282bd1b11f", new Class[]{HttpHost.class, HttpRequest.class}, HttpResponse.class);
        }
        // Same as the single-request form, but with an explicit target host.
        BasicHttpContext basicHttpContext = new BasicHttpContext();
        logStartTime(basicHttpContext);
        return this.realClient.execute(httpHost, httpRequest, basicHttpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, httpContext}, this, changeQuickRedirect, false, "54e8fcc02c810d54aee3c4fb349cb315", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, HttpContext.class}, HttpResponse.class)) {
            return (HttpResponse) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, httpContext}, this, changeQuickRedirect, false, "54e8fcc02c810d54aee3c4fb349cb315", new Class[]{HttpHost.class, HttpRequest.class, HttpContext.class}, HttpResponse.class);
        }
        if (httpContext == null) {
            httpContext = new BasicHttpContext();
        }
        logStartTime(httpContext);
        return this.realClient.execute(httpHost, httpRequest, httpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpUriRequest, responseHandler}, this, changeQuickRedirect, false, "e68e96ea9e7e8d187e14eef1e16ab433", 4611686018427387904L, new Class[]{HttpUriRequest.class, ResponseHandler.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{httpUriRequest, responseHandler}, this, changeQuickRedirect, false, "e68e96ea9e7e8d187e14eef1e16ab433", new Class[]{HttpUriRequest.class, ResponseHandler.class}, Object.class);
        }
        // The response-handler forms stamp the context the same way before handing both the
        // request and the handler to the wrapped client.
        BasicHttpContext basicHttpContext = new BasicHttpContext();
        logStartTime(basicHttpContext);
        return (T) this.realClient.execute(httpUriRequest, responseHandler, basicHttpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpUriRequest, responseHandler, httpContext}, this, changeQuickRedirect, false, "58a261d9c6308642376485112712383b", 4611686018427387904L, new Class[]{HttpUriRequest.class, ResponseHandler.class, HttpContext.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{httpUriRequest, responseHandler, httpContext}, this, changeQuickRedirect, false, "58a261d9c6308642376485112712383b", new Class[]{HttpUriRequest.class, ResponseHandler.class, HttpContext.class}, Object.class);
        }
        // A null context is handled as in the other context-taking overloads.
        if (httpContext == null) {
            httpContext = new BasicHttpContext();
        }
        logStartTime(httpContext);
        // Whatever the response handler returns or throws passes straight back to the caller.
        return (T) this.realClient.execute(httpUriRequest, responseHandler, httpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, responseHandler}, this, changeQuickRedirect, false, "a10165e12ece4f780df510372ecde259", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, responseHandler}, this, changeQuickRedirect, false, "a10165e12ece4f780df510372ecde259", new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class}, Object.class);
        }
        // Host, request and handler but no context: a fresh BasicHttpContext carries the stamp.
        BasicHttpContext basicHttpContext = new BasicHttpContext();
        logStartTime(basicHttpContext);
        return (T) this.realClient.execute(httpHost, httpRequest, responseHandler, basicHttpContext);
    }

    @Override // org.apache.http.client.HttpClient
    public <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException, ClientProtocolException {
        if (PatchProxy.isSupport(new Object[]{httpHost, httpRequest, responseHandler, httpContext}, this, changeQuickRedirect, false, "5fcca9d2c4945a11f6a0c6b0d76b62d5", 4611686018427387904L, new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class, HttpContext.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{httpHost, httpRequest, responseHandler, httpContext}, this, changeQuickRedirect, false, "5fcca9d2c4945a11f6a0c6b0d76b62d5", new Class[]{HttpHost.class, HttpRequest.class, ResponseHandler.class, HttpContext.class}, Object.class);
        }
        // Last overload: it stamps the caller's context, or a new one when null, and forwards it,
        // matching the other three context-taking forms.
        if (httpContext == null) {
            httpContext = new BasicHttpContext();
        }
        logStartTime(httpContext);
        return (T) this.realClient.execute(httpHost, httpRequest, responseHandler, httpContext);
    }
}
