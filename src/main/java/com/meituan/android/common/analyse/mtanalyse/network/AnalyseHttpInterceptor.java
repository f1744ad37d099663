/*
 * Request and response interceptor that fills in the timing map AnalyseHttpClient stores in the
 * HttpContext and then logs it as a "network" event. The request side adds the send time, method
 * and URI. The response side adds the receive time. For JSON bodies only, it also buffers the
 * entity, adds end time, status code and length, calls the attachOtherAnalyseInfo hook and logs
 * the map through MtAnalyzer. Both sides do nothing when the context is null or holds no HashMap
 * under that key.
 */
package com.meituan.android.common.analyse.mtanalyse.network;

import com.meituan.android.common.analyse.MtAnalyzer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.protocol.HttpContext;

public class AnalyseHttpInterceptor implements HttpRequestInterceptor, HttpResponseInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnalyseHttpInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "070b27cc89d080047dfd55c9ab1cdac9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "070b27cc89d080047dfd55c9ab1cdac9", new Class[0], Void.TYPE);
        }
    }

    @Override // org.apache.http.HttpRequestInterceptor
    public void process(HttpRequest httpRequest, HttpContext httpContext) throws HttpException, IOException {
        Object hashMap;
        if (PatchProxy.isSupport(new Object[]{httpRequest, httpContext}, this, changeQuickRedirect, false, "f4bd13e2ba804700cabe7167fa337bdf", 4611686018427387904L, new Class[]{HttpRequest.class, HttpContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{httpRequest, httpContext}, this, changeQuickRedirect, false, "f4bd13e2ba804700cabe7167fa337bdf", new Class[]{HttpRequest.class, HttpContext.class}, Void.TYPE);
            return;
        }
        if (httpContext == null) {
            hashMap = null;
        } else {
            hashMap = httpContext.getAttribute(AnalyseHttpClient.MT_NETWORK_ANA);
        }
        // instanceof also rejects null, so a null context and a missing attribute end in the same
        // no-op.
        if (hashMap instanceof HashMap) {
            HashMap hashMap2 = (HashMap) hashMap;
            // These values go into the same map object, so the response side sees them through the
            // shared context.
            hashMap2.put("requestTime", Long.valueOf(System.currentTimeMillis()));
            hashMap2.put("method", httpRequest.getRequestLine().getMethod());
            // The key is upper-case "URL" while the others are camelCase; readers of the logged
            // map must use it exactly.
            hashMap2.put("URL", httpRequest.getRequestLine().getUri());
        }
    }

    @Override // org.apache.http.HttpResponseInterceptor
    public void process(HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {
        Object hashMap;
        if (PatchProxy.isSupport(new Object[]{httpResponse, httpContext}, this, changeQuickRedirect, false, "a36d77efafa9efc3976d1d5166fabc8e", 4611686018427387904L, new Class[]{HttpResponse.class, HttpContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{httpResponse, httpContext}, this, changeQuickRedirect, false, "a36d77efafa9efc3976d1d5166fabc8e", new Class[]{HttpResponse.class, HttpContext.class}, Void.TYPE);
            return;
        }
        if (httpContext == null) {
            hashMap = null;
        } else {
            hashMap = httpContext.getAttribute(AnalyseHttpClient.MT_NETWORK_ANA);
        }
        if (hashMap instanceof HashMap) {
            HashMap hashMap2 = (HashMap) hashMap;
            // Recorded for every response that has a map, including non-JSON ones that are then
            // never logged.
            hashMap2.put("responseTime", Long.valueOf(System.currentTimeMillis()));
            HttpEntity entity = httpResponse.getEntity();
            // Responses with no body or no Content-Type header are not logged.
            if (entity != null && entity.getContentType() != null) {
                for (HeaderElement headerElement : entity.getContentType().getElements()) {
                    // Only the media type name is compared, so a parameter such as charset=utf-8
                    // does not stop a match, but other types such as text/json never match.
                    if (headerElement.getName().equalsIgnoreCase("application/json")) {
                        // Buffering reads a non-repeatable body into memory, and setting it back
                        // on the response lets the caller still read it; the buffered entity also
                        // reports a real length.
                        HttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
                        httpResponse.setEntity(bufferedHttpEntity);
                        // Taken after buffering, so endTime minus responseTime covers the
                        // buffering step.
                        hashMap2.put("endTime", Long.valueOf(System.currentTimeMillis()));
                        hashMap2.put("statusCode", Integer.valueOf(httpResponse.getStatusLine().getStatusCode()));
                        hashMap2.put("length", Long.valueOf(bufferedHttpEntity.getContentLength()));
                        attachOtherAnalyseInfo(hashMap2);
                        MtAnalyzer.getInstance().logEvent("network", hashMap2);
                        // Returning stops the loop, so a response is logged at most once even if
                        // the header lists several elements.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Empty hook called with the map just before logging, where a subclass can add keys to the
     * event.
     */
    public void attachOtherAnalyseInfo(Map<String, Object> map) {
    }
}
