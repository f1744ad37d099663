/*
 * Sends GET requests for the map SDK through a Retrofit service built on an OkHttp client that
 * logs each request URL. get splits the Uri into a base URL and a remaining path, rebuilds the
 * Retrofit service whenever the base differs from the current host, then enqueues the call and
 * records it in callMap under its listener. The callbacks read the whole body into a byte array
 * and pass the status, headers and bytes, or an exception, to the listener. Each callback then
 * removes the map entry only if it still holds that same call, and cancel uses the same map to
 * reach the newest call for a listener.
 */
package com.meituan.mtmap.mtsdk.api.module.http;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.metrics.traffic.okhttp.OkHttpTrafficHook;
import com.meituan.mtmap.mtsdk.api.provider.HttpResponse;
import com.meituan.mtmap.mtsdk.api.provider.HttpUtilProvider;
import com.meituan.mtmap.mtsdk.core.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  网络服务
 */
public class RenderHttpManager implements HttpUtilProvider {
    /**
     * Static field read by every PatchProxy.isSupport check in this class; when a check reports
     * support, the method hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilt together with renderService by initService, so both always belong to the base URL
     * held in host.
     */
    public Retrofit retrofit;
    public RenderService renderService;
    /**
     * Latest in-flight call per listener; every read and write synchronizes on the map itself
     * because callbacks touch it from the call's thread.
     */
    public Map<HttpResponse, Call> callMap;
    /**
     * Base URL the current service was built for; get compares each request's base against it to
     * decide whether to rebuild.
     */
    public String host;

    public RenderHttpManager() {
        // If this dispatch is taken, host, callMap and the service stay null.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "a50a8682353c531c7ff2e93993ab1900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "a50a8682353c531c7ff2e93993ab1900");
            return;
        }
        host = "https://map-api.example";
        callMap = new HashMap<>();
        initService(host);
    }

    private void initService(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false,
                "ef88029263885c61363eea89806a1f84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false,
                    "ef88029263885c61363eea89806a1f84");
            return;
        }
        // Set before building so the next get compares against the base the new service actually
        // uses.
        this.host = host;
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .callFactory(createCallFactory())
                .build();
        renderService = retrofit.create(RenderService.class);
    }

    /**
     * Builds the OkHttp client with the traffic hook installed and an interceptor that logs the
     * URL and passes the request on unchanged.
     */
    private RawCall.Factory createCallFactory() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "81cb8a5f8fcde60e99f839d1ceb29d95", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "81cb8a5f8fcde60e99f839d1ceb29d95");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpTrafficHook.install(builder);
        return OkHttp3CallFactory.create(builder.addInterceptor(new Interceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Response intercept(Chain chain) throws IOException {
                if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false,
                        "3f6c80c0f9e911aafefbe6a52bbd01f2", 4611686018427387904L)) {
                    return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect,
                            false, "3f6c80c0f9e911aafefbe6a52bbd01f2");
                }
                Request request = chain.request();
                //打印客户端请求url
                LogUtils2.debug(request.url().toString());
                return chain.proceed(request);
            }
        }).build());
    }

    @Override
    public void post(Uri uri, Map<String, Object> params, Map<String, Object> headers, final HttpResponse httpResponse) {
    }

    @Override
    public void get(Uri uri, Map<String, Object> params, Map<String, Object> headers, final HttpResponse httpResponse) {
        if (PatchProxy.isSupport(new Object[]{uri, params, headers, httpResponse}, this, changeQuickRedirect, false,
                "20d66c2aad9bfaceacbf8d029f64fccd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri, params, headers, httpResponse}, this, changeQuickRedirect,
                    false, "20d66c2aad9bfaceacbf8d029f64fccd");
            return;
        }
        String baseUrl = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        // Whatever follows the base in the full string, path plus any query or fragment, becomes
        // the relative path given to the service; replaceFirst treats baseUrl as a regular
        // expression.
        String realPath = uri.toString().replaceFirst(baseUrl, "");
        // Swapping the service here also changes it for every later request until a different base
        // appears.
        if (!TextUtils.equals(baseUrl, host)) {
            initService(baseUrl);
        }
        Call<ResponseBody> call = renderService.get(realPath, params, headers);
        final Call<ResponseBody> requestCall = call;
        // With a null call nothing is recorded and the listener receives no callback.
        if (call != null) {
            synchronized (callMap) {
                // Replaces any earlier call stored for the same listener, so cancel can only reach
                // the newest one.
                callMap.put(httpResponse, call);
            }
            call.enqueue(new Callback<ResponseBody>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<ResponseBody> call,
                        com.sankuai.meituan.retrofit2.Response<ResponseBody> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false,
                            "9ccc1858e63d695a91c4ca04047801d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false,
                                "9ccc1858e63d695a91c4ca04047801d3");
                        return;
                    }
                    // Duplicate header names collapse in headerMap, and the last value read wins.
                    List<Header> headerList = response.headers();
                    Map<String, Object> headerMap = new HashMap<>();
                    StringBuilder sb = new StringBuilder();
                    for (Header header : headerList) {
                        sb.append(String.format("%s: %s\n", header.getName(), header.getValue()));
                        headerMap.put(header.getName(), header.getValue());
                    }
                    // 读取数据流
                    byte[] bytes = null;
                    InputStream inputStream = null;
                    try {
                        // bytes stays null when there is no body, and the listener then receives
                        // null data.
                        if (response.body() != null) {
                            // The body source is read here as a plain InputStream.
                            inputStream = response.body().source();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Copies in 1024-byte chunks until read returns -1, so the whole body
                            // ends up in memory.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            bytes = bos.toByteArray();
                            // The stream is closed again in finally; an IOException from that
                            // second close is ignored.
                            inputStream.close();
                            bos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After a read error only onFailure is reported to the listener.
                        httpResponse.onFailure(e);
                        synchronized (callMap) {
                            // Identity check so that an older call finishing does not remove a
                            // newer call registered for the same listener.
                            if (callMap.get(httpResponse) == requestCall) {
                                callMap.remove(httpResponse);
                            }
                        }
                        return;
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // The listener is called before the map entry is removed, with bytes null when
                    // the response had no body.
                    httpResponse.onResponse(response.code(), headerMap, bytes);
                    synchronized (callMap) {
                        if (callMap.get(httpResponse) == requestCall) {
                            callMap.remove(httpResponse);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false,
                            "6c5a97391fc64d954bdf5b931540ccf4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false,
                                "6c5a97391fc64d954bdf5b931540ccf4");
                        return;
                    }
                    // The Throwable is wrapped because the listener's onFailure takes an
                    // Exception.
                    httpResponse.onFailure(new Exception(t));
                    synchronized (callMap) {
                        if (callMap.get(httpResponse) == requestCall) {
                            callMap.remove(httpResponse);
                        }
                    }
                }
            });
        }
    }

    /**
     * Cancels the stored call but leaves its entry in place, since removal happens in the
     * callbacks; listeners with no entry are ignored.
     */
    @Override
    public void cancel(HttpResponse httpResponse) {
        if (PatchProxy.isSupport(new Object[]{httpResponse}, this, changeQuickRedirect, false,
                "760f04b1cd418b3545b862d15b11a8e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{httpResponse}, this, changeQuickRedirect, false,
                    "760f04b1cd418b3545b862d15b11a8e0");
            return;
        }
        synchronized (callMap) {
            if (callMap.containsKey(httpResponse)) {
                Call call = callMap.get(httpResponse);
                if (call != null) {
                    call.cancel();
                }
            }
        }
    }
}
