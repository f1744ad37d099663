/*
 * Adapts Retrofit to Connector for downloads: execute keeps one Call per task id in a concurrent
 * map, and release drops it. The shared Retrofit is built lazily on first use with a placeholder
 * base URL, either the named or the supplied call factory, and a DownloaderInterceptor that points
 * back to this object. Every request it runs therefore passes through interceptRequest. There,
 * requests to host "assets.example" go to the custom interceptor when one is set, and all other
 * requests proceed unchanged. dispatchIntercept rethrows any failure unchanged, checked or not.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于Retrofit的下载适配器
 */
public final class RetrofitDownloader2 implements Connector {
    /**
     * Read by most methods' PatchProxy checks; dispatchIntercept and sneakyThrow do not consult
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 下载请求Map
    public Map<Integer, Call<ResponseBody>> calls;
    // Retrofit实例
    public volatile Retrofit retrofit;
    // 自定义CallFactory名称
    public String callFactoryName;
    // 自定义CallFactory
    public RawCall.Factory callFactory;
    // 自定义Interceptor
    public Interceptor interceptor;


    /**
     * ctor
     *
     * @param callFactory 自定义CallFactory
     * @param interceptor 自定义Interceptor
     */
    public RetrofitDownloader2(RawCall.Factory callFactory, Interceptor interceptor) {
        if (PatchProxy.isSupport(new Object[]{callFactory, interceptor}, this, changeQuickRedirect, 11688082)) {
            PatchProxy.accessDispatch(new Object[]{callFactory, interceptor}, this, changeQuickRedirect, 11688082);
            return;
        }
        // With no name set, buildRetrofit falls back to this callFactory. If that is also null, no
        // call factory is set on the builder.
        this.callFactoryName = null;
        this.callFactory = callFactory;
        this.interceptor = interceptor;
        this.calls = new ConcurrentHashMap();
    }

    /**
     * ctor
     *
     * @param callFactoryName 自定义CallFactory名称
     * @param interceptor     自定义Interceptor
     */
    public RetrofitDownloader2(String callFactoryName, Interceptor interceptor) {
        if (PatchProxy.isSupport(new Object[]{callFactoryName, interceptor}, this, changeQuickRedirect, 3521883)) {
            PatchProxy.accessDispatch(new Object[]{callFactoryName, interceptor}, this, changeQuickRedirect, 3521883);
            return;
        }
        // A non-null name takes priority in buildRetrofit, so callFactory stays null here.
        this.callFactoryName = callFactoryName;
        this.callFactory = null;
        this.interceptor = interceptor;
        this.calls = new ConcurrentHashMap();
    }

    /**
     * 网络下载入口
     *
     * @param taskId  任务ID
     * @param request request
     * @return Response
     * @throws IOException
     */
    @Override
    public final Response<ResponseBody> execute(final int taskId, Request request) throws IOException {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(taskId), request}, this, changeQuickRedirect, 9274064)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(taskId), request}, this, changeQuickRedirect, 9274064);
        }
        // Calls stay mapped until release, so a repeated execute for the same taskId reuses the
        // stored call and ignores the new request argument.
        Call<ResponseBody> call = this.calls.get(Integer.valueOf(taskId));
        if (call == null) {
            call = buildRetrofit().newCall(request);
            this.calls.put(Integer.valueOf(taskId), call);
        }
        return call.execute();
    }

    /**
     * Remove the call of a task
     */
    @Override
    public final boolean release(int taskId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(taskId)}, this, changeQuickRedirect, 14175227)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(taskId)}, this, changeQuickRedirect, 14175227)).booleanValue();
        }
        // Returns true only when a call was mapped for the id. An unknown or already released id
        // returns false.
        if (this.calls.containsKey(Integer.valueOf(taskId))) {
            this.calls.remove(Integer.valueOf(taskId));
            return true;
        }
        return false;
    }

    /**
     * 创建Retrofit
     */
    private Retrofit buildRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15340711)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15340711);
        }
        // Double-checked creation on this instance's lock; because retrofit is volatile, other
        // threads see only the fully built instance.
        if (this.retrofit == null) {
            synchronized (this) {
                if (this.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // 占位baseUrl
                    builder.baseUrl("http://localhost/");
                    builder.from("RetrofitDownloader");
                    // 设置CallFactory, 优先使用CallFactory名称
                    if (this.callFactoryName != null) {
                        // The named factory is used whenever callFactoryName is set.
                        builder.callFactory(this.callFactoryName);
                    } else {
                        if (this.callFactory != null) {
                            builder.callFactory(this.callFactory);
                        }
                    }
                    // 添加下载拦截器
                    builder.addInterceptor(new DownloaderInterceptor(this));
                    // Built once per downloader. Every call it creates passes through the
                    // DownloaderInterceptor added just before, which calls back into
                    // interceptRequest.
                    this.retrofit = builder.build();
                }
            }
        }
        return this.retrofit;
    }

    /**
     * 拦截检查, 必要时进行处理
     *
     * @param chain Chain
     * @return RawResponse
     * @throws IOException
     */
    private RawResponse interceptRequest(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 13540262)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 13540262);
        }
        String requestHostName;
        try {
            // Anything thrown in this block is swallowed, including a null host or a failure
            // inside the custom interceptor. The request then proceeds down the chain as if it had
            // not been intercepted.
            requestHostName = HttpUrl.parse(chain.request().url()).host();
            // Only requests to host assets.example are handed to the custom interceptor, and only
            // when one was supplied.
            if (this.interceptor != null && requestHostName.equals("assets.example")) {
                return this.interceptor.intercept(chain);
            }
        } catch (Exception ignored) {
        }
        return chain.proceed(chain.request());
    }

    /**
     * 供下载拦截器调用, 检查型异常原样抛出
     */
    public static RawResponse dispatchIntercept(RetrofitDownloader2 downloader, Interceptor.Chain chain) {
        try {
            // Any Throwable from interceptRequest, including a checked IOException, is rethrown
            // unchanged, even though neither this method nor DownloaderInterceptor.intercept
            // declares it.
            return downloader.interceptRequest(chain);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails. T is inferred as RuntimeException
        // at the call site, which lets checked exceptions escape without a throws clause. The
        // method always throws; its return type exists only so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
