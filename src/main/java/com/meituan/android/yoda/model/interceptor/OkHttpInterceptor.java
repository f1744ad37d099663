/*
 * Rebuilds an OkHttp request and proceeds with it. The URL gets the query parameters and the
 * headers are set, replacing any of the same name. A body is re-encoded only when body parameters
 * exist and it has a form-encoded content type.
 */
package com.meituan.android.yoda.model.interceptor;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

import okio.Buffer;

/**
 * Adds the injected headers, query parameters and (to a form-encoded body) body parameters to a
 * request of an OkHttp chain, then lets it proceed.
 */
final class OkHttpInterceptor {

    Response inject(com.squareup.okhttp.Interceptor.Chain chain, InterceptorHandler.InjectedData injectedData) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().url(InjectedForm.url(request.urlString(), injectedData.queryParamMap));
        for (Map.Entry<String, String> header : injectedData.headerParamMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.body();
        // A body without a media type is never rewritten; the null check guards the toString call.
        if (body != null && !injectedData.bodyParamsMap.isEmpty() && body.contentType() != null && InjectedForm.isForm(body.contentType().toString())) {
            Buffer buffer = new Buffer();
            // Writing into an okio Buffer copies the whole body into memory, and readUtf8 then
            // drains it as text.
            body.writeTo(buffer);
            MediaType type = body.contentType();
            // The builder takes a new body only through method(), so the request's own method is
            // passed back unchanged.
            builder.method(request.method(), RequestBody.create(type, InjectedForm.form(buffer.readUtf8(), injectedData.bodyParamsMap)));
        }
        return chain.proceed(builder.build());
    }
}
