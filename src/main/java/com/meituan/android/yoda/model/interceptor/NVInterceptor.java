/*
 * Rebuilds an NV request and proceeds with it. The headers are merged, the URL gets the query
 * parameters, and a form-encoded input stream is read and re-encoded with the body parameters. A
 * read failure ends the chain with an error Observable instead of throwing.
 */
package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Adds the injected headers, query parameters and (to a form-encoded body) body parameters to a
 * request of an NV network chain, then lets it proceed.
 */
final class NVInterceptor {

    Observable<Response> inject(RxInterceptor.Chain chain, InterceptorHandler.InjectedData injectedData) {
        Request request = chain.getRequest();
        // The request's headers may be null, so a copy is made. An injected header replaces an
        // existing one only when the key's case matches exactly, since this is a plain HashMap.
        HashMap<String, String> headers = request.headers() == null ? new HashMap<>() : new HashMap<>(request.headers());
        headers.putAll(injectedData.headerParamMap);
        Request.Builder builder = request.newBuilder().url(InjectedForm.url(request.url(), injectedData.queryParamMap)).headers(headers);
        InputStream input = request.input();
        // The content type is taken from the merged headers, so an injected Content-Type header
        // decides whether the body is rewritten.
        if (input != null && !injectedData.bodyParamsMap.isEmpty() && InjectedForm.isForm(contentType(headers))) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Reads in 4096-byte chunks until read signals the end of the stream.
                for (int n; (n = input.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                // The original stream is used up at this point, so it is replaced by a byte stream
                // holding the extended form.
                builder.input(new ByteArrayInputStream(InjectedForm.form(out.toString("UTF-8"), injectedData.bodyParamsMap).getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {
                // The request is not sent; subscribers get the IOException instead.
                return Observable.error(e);
            }
        }
        return chain.proceed(builder.build());
    }

    private static String contentType(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // The match is case-insensitive and the first matching key wins. With no match this
            // returns null, so isForm is false and the body is left unchanged.
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }
}
