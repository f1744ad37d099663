/*
 * Adapts Titans WebView lifecycle events into calls on one pluggable ErrorListener. The plugin
 * serves as its own page lifecycle and passes page start and finish straight through. The four
 * error hooks (legacy error, resource error, HTTP error and SSL error) each build a map with code,
 * errorUrl and errorDescription, serialize it with Gson and pass it to onError along with the
 * activity and the page URLs. Resource and HTTP errors are forwarded only for the main frame, and
 * the HTTP report also reads the response body. Each hook reports nothing when its context is null
 * or no listener is set, and exceptions raised while reporting are swallowed.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.utils.SslErrorHandler;
import com.sankuai.titans.protocol.utils.WebResourceError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses provide the TitansPlugin registration and, optionally, the listener through
 * setListener; all lifecycle behaviour is defined here.
 */
public abstract class WebErrorPlugin extends WebPageLifeCycleAdapter implements ITitansPlugin, IWebPageLifeCycle {
    /**
     * The single receiver of all events; while it is null, every hook below returns without
     * reporting anything.
     */
    public ErrorListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = WebErrorPlugin.class.getName();

    /**
     * onPageStart comes from onWebPageStarted, onPageFinish from onWebPageFinish and onError from
     * the four error hooks, so a listener can keep per-load state between start and finish.
     */
    public interface ErrorListener {
        void onError(Context context, String originalUrl, String url, String failingUrl, int errorCode, String errorType, String detailJson);

        void onPageFinish(String url);

        void onPageStart(String url);
    }

    @Override
    public void onTitansReady(ITitansContext iTitansContext) {
    }

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    @Override
    public View getDebugItem(Activity activity) {
        return null;
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        // The plugin is its own page lifecycle, so Titans calls the overridden hooks of this
        // object directly.
        return this;
    }

    /**
     * 页面开始加载时
     */
    @Override
    public void onWebPageStarted(ITitansWebPageContext iTitansWebPageContext, String url, Bitmap bitmap) {
        Object[] objArr = {iTitansWebPageContext, url, bitmap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 919195)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 919195);
        } else if (iTitansWebPageContext != null) {
            ErrorListener errorListener = this.listener;
            if (errorListener != null) {
                errorListener.onPageStart(url);
            }
        }
    }

    /**
     * 页面结束加载时
     */
    @Override
    public void onWebPageFinish(ITitansWebPageContext iTitansWebPageContext) {
        Object[] objArr = {iTitansWebPageContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11617095)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11617095);
        } else if (iTitansWebPageContext != null) {
            ErrorListener errorListener = this.listener;
            if (errorListener != null) {
                // The finish callback receives the context's current URL, not a URL argument like
                // the one onPageStart receives.
                errorListener.onPageFinish(iTitansWebPageContext.getUrl());
            }
        }
    }

    /**
     * 收到错误（错误码和描述）
     */
    @Override
    public void onWebReceivedError(ITitansWebPageContext iTitansWebPageContext, String failingUrl, int errorCode, String description) {
        // Legacy variant with only a code and a description; unlike the resource variant it has no
        // main-frame check, so every error reaching it is forwarded.
        Object[] objArr = {iTitansWebPageContext, failingUrl, new Integer(errorCode), description};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13152121)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13152121);
        } else if (iTitansWebPageContext != null) {
            // Any exception while building or sending the report, such as from a null container
            // context, is swallowed and that error goes unreported.
            try {
                // The three keys code, errorUrl and errorDescription become the JSON object passed
                // to the listener as detailJson.
                HashMap hashMap = new HashMap();
                hashMap.put("code", Integer.valueOf(errorCode));
                hashMap.put("errorUrl", failingUrl);
                hashMap.put("errorDescription", description);
                if (this.listener != null) {
                    // The errorType KNB_WebReceivedError is shared with the resource variant
                    // below, so a listener cannot tell the two apart by type alone.
                    this.listener.onError(iTitansWebPageContext.getContainerContext().getActivity(), iTitansWebPageContext.getOriginalUrl(), iTitansWebPageContext.getUrl(), failingUrl, errorCode, "KNB_WebReceivedError", new Gson().toJson((Object) hashMap));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * 收到资源加载错误，只上报主框架的
     */
    @Override
    public void onWebReceivedError(ITitansWebPageContext iTitansWebPageContext, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Object[] objArr = {iTitansWebPageContext, webResourceRequest, webResourceError};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5772988)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5772988);
        } else if (iTitansWebPageContext != null && webResourceRequest != null && webResourceError != null) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("code", Integer.valueOf(webResourceError.getErrorCode()));
                hashMap.put("errorUrl", webResourceRequest.getUrl());
                hashMap.put("errorDescription", webResourceError.getDescription());
                // The request map is built for every resource error, including subframe errors
                // that the check below then discards.
                hashMap.put("request", requestToMap(webResourceRequest));
                // Only main-frame failures are forwarded, so a failed image or script inside the
                // page is not reported.
                if (this.listener != null && webResourceRequest.isForMainFrame()) {
                    // failingUrl is the request Uri converted to a string, while originalUrl and
                    // url come from the page context.
                    this.listener.onError(iTitansWebPageContext.getContainerContext().getActivity(), iTitansWebPageContext.getOriginalUrl(), iTitansWebPageContext.getUrl(), webResourceRequest.getUrl().toString(), webResourceError.getErrorCode(), "KNB_WebReceivedError", new Gson().toJson((Object) hashMap));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * 收到http错误
     */
    @Override
    public void onWebReceivedHttpError(ITitansWebPageContext iTitansWebPageContext, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Object[] objArr = {iTitansWebPageContext, webResourceRequest, webResourceResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13075607)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13075607);
        } else if (iTitansWebPageContext != null && webResourceRequest != null && webResourceResponse != null) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("code", Integer.valueOf(webResourceResponse.getStatusCode()));
                hashMap.put("errorUrl", webResourceRequest.getUrl());
                hashMap.put("errorDescription", webResourceResponse.getReasonPhrase());
                hashMap.put("request", requestToMap(webResourceRequest));
                // responseToMap reads the response data stream to its end to capture the body as a
                // string; if it returns null, the report is still sent.
                hashMap.put("response", responseToMap(webResourceResponse));
                if (this.listener != null && webResourceRequest.isForMainFrame()) {
                    // Here errorCode is the HTTP status, for example 404, not a WebView error
                    // constant, and the errorType is WebReceivedHttpError.
                    this.listener.onError(iTitansWebPageContext.getContainerContext().getActivity(), iTitansWebPageContext.getOriginalUrl(), iTitansWebPageContext.getUrl(), webResourceRequest.getUrl().toString(), webResourceResponse.getStatusCode(), "WebReceivedHttpError", new Gson().toJson((Object) hashMap));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * ssl错误
     */
    @Override
    public boolean onWebReceivedSslError(ITitansWebPageContext iTitansWebPageContext, SslErrorHandler sslErrorHandler, SslError sslError) {
        Object[] objArr = {iTitansWebPageContext, sslErrorHandler, sslError};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8030056)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 8030056)).booleanValue();
        }
        // Reporting is skipped when any argument is null, but the method still returns true.
        if (!(iTitansWebPageContext == null || sslErrorHandler == null || sslError == null)) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("code", Integer.valueOf(sslError.getPrimaryError()));
                hashMap.put("errorUrl", sslError.getUrl());
                hashMap.put("errorDescription", sslError.toString());
                if (this.listener != null) {
                    this.listener.onError(iTitansWebPageContext.getContainerContext().getActivity(), iTitansWebPageContext.getOriginalUrl(), iTitansWebPageContext.getUrl(), sslError.getUrl(), sslError.getPrimaryError(), "WebReceivedSslError", new Gson().toJson((Object) hashMap));
                }
            } catch (Exception unused) {
            }
        }
        // Returned on every unpatched path, whether or not a report was sent; the handler argument
        // is never called here.
        return true;
    }

    /**
     * Replaces any previous listener, so one plugin instance holds exactly one listener.
     */
    public final void setListener(ErrorListener errorListener) {
        this.listener = errorListener;
    }

    /**
     * Builds the request part of an HTTP or resource error report; any exception yields null
     * instead of a partial map.
     */
    private Map<String, Object> requestToMap(WebResourceRequest webResourceRequest) {
        Object[] objArr = {webResourceRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9410281)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 9410281);
        }
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("method", webResourceRequest.getMethod());
            hashMap.put("errorUrl", webResourceRequest.getUrl());
            // Headers are added only when present and non-empty, so an empty header map leaves the
            // key out.
            if (!(webResourceRequest.getRequestHeaders() == null || webResourceRequest.getRequestHeaders().isEmpty())) {
                hashMap.put("headers", webResourceRequest.getRequestHeaders());
            }
            return hashMap;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Builds the response part of an HTTP error report, including the full body; any exception,
     * such as a failed read, yields null and discards whatever was read.
     */
    private Map<String, Object> responseToMap(WebResourceResponse webResourceResponse) {
        Object[] objArr = {webResourceResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2520689)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 2520689);
        }
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("code", Integer.valueOf(webResourceResponse.getStatusCode()));
            hashMap.put("reasonPhrase", webResourceResponse.getReasonPhrase());
            InputStream data = webResourceResponse.getData();
            // With no data stream the map holds only code, reasonPhrase and, when present,
            // headers.
            if (data != null) {
                // Reads the body until the end of the stream. The bytes are decoded
                // with the platform default charset.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies in 4096-byte chunks until read returns -1, so a 10000-byte body is read
                // as 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int count;
                while ((count = data.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                hashMap.put("data", new String(out.toByteArray()));
            }
            if (!(webResourceResponse.getResponseHeaders() == null || webResourceResponse.getResponseHeaders().isEmpty())) {
                hashMap.put("headers", webResourceResponse.getResponseHeaders());
            }
            return hashMap;
        } catch (Exception unused) {
            return null;
        }
    }
}
