/*
 * Blocks OkHttp calls while the launch defender is active. onWrapper installs this object as an
 * interceptor on any OkHttpClient.Builder passed to it. For each request, intercept then asks
 * FeatureRouter, using the request URL, whether the call should be held back. A held-back call
 * gets a locally built 588 response with an empty body and never reaches chain.proceed, and every
 * other call continues down the chain unchanged. EmptySource supplies that empty body.
 */
package com.meituan.metrics.traffic.okhttp3;

import com.meituan.metrics.FeatureRouter;
import com.meituan.metrics.MetricsApis;
import com.meituan.metrics.traffic.hook.TrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * 启动防护生效时拦截请求，直接返回 588 空响应的拦截器
 */
public final class LaunchDefenderInterceptor implements TrafficHook, Interceptor {
    /**
     * Checked at the start of each method below; when PatchProxy.isSupport accepts it, the
     * method's work is handed to PatchProxy.accessDispatch and the code after the check is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWrapper(final Object target) {
        Object[] args = {target};
        ChangeQuickRedirect redirect = LaunchDefenderInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11098210)) {
            PatchProxy.accessDispatch(args, this, redirect, 11098210);
            return;
        }
        // Any other target type is ignored. addInterceptor makes this an application interceptor,
        // so a blocked call returns before OkHttp opens any connection.
        if (target instanceof OkHttpClient.Builder) {
            ((OkHttpClient.Builder) target).addInterceptor(this);
        }
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = LaunchDefenderInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11339426)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, 11339426);
        }
        Request request = chain.request();
        // Both checks must pass, first the router switch and then a per-URL decision in the API
        // category; a false from either lets the request through.
        if (FeatureRouter.isEnabled()) {
            if (FeatureRouter.dispatchEvent(MetricsApis.ApiCategory.API, request.url().toString(), null)) {
                // Built here instead of calling proceed: HTTP/1.0, code 588, and a body with an
                // empty content type and length -1 (unknown). The body's source is already at end
                // of stream on the first read, so reading it yields zero bytes.
                return new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_0)
                        .code(588) // 阻止发起网络请求 code= 588
                        .message("Lock By LaunchDefender")
                        .body(new RealResponseBody("", -1L, Okio.buffer(new EmptySource())))
                        .build();
            }
        }
        // Normal path, where the request goes on unchanged to the next interceptor.
        return chain.proceed(request);
    }


    /**
     * Okio Source with no data, used only as the body of the blocked response.
     */
    static final class EmptySource implements Source {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EmptySource() {
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            Object[] args = {sink, new Long(byteCount)};
            ChangeQuickRedirect redirect = EmptySource.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15582792)) {
                return (Long) PatchProxy.accessDispatch(args, this, redirect, 15582792);
            }
            // -1 is Okio's end-of-stream signal, and sink is never written to.
            return -1L;
        }

        @Override
        public Timeout timeout() {
            // There is no timeout to enforce and close releases nothing, so reading or closing the
            // blocked response cannot hang or fail here.
            return Timeout.NONE;
        }

        @Override
        public void close() throws IOException {
        }
    }
}
