/*
 * Rebuilds a retrofit request and proceeds with it. The injected query parameters are appended to
 * its URL and the injected headers are set on it. The body is re-encoded only when body parameters
 * exist and the body is form-encoded; otherwise it is passed on as it was.
 */
package com.meituan.android.yoda.model.interceptor;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Adds the injected headers, query parameters and (to a form-encoded body) body parameters to a
 * request of a retrofit chain, then lets it proceed.
 */
final class MTRetrofitInterceptor {

    RawResponse inject(com.sankuai.meituan.retrofit2.Interceptor.Chain chain, InterceptorHandler.InjectedData injectedData) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().url(InjectedForm.url(request.url(), injectedData.queryParamMap));
        for (Map.Entry<String, String> header : injectedData.headerParamMap.entrySet()) {
            // header() replaces any existing header of the same name rather than adding a second
            // one.
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.body();
        if (body != null && !injectedData.bodyParamsMap.isEmpty() && InjectedForm.isForm(body.contentType())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is copied fully into memory and read as UTF-8 text, then replaced by one
            // with the same content type. For example "a=1" with {b: "2"} becomes "a=1&b=2".
            body.writeTo(out);
            builder.body(RequestBodyBuilder.create(InjectedForm.form(out.toString("UTF-8"), injectedData.bodyParamsMap), body.contentType()));
        }
        return chain.proceed(builder.build());
    }
}
