/*
 * Builds a Retrofit instance against the base URL from MTWebViewConfigManager, with Gson
 * converting bodies. Its call factory wraps an OkHttp client that has traffic metrics hooked in
 * and fixed timeouts. execute returns the instance as the task result.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 生成Retrofit对象
 */
public class RetrofitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute() throws Throwable {
        return createRetrofit();
    }

    private Retrofit createRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10484634)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10484634);
        }
        String url = MTWebViewConfigManager.getBaseUrl();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The hook is installed on the builder before build(), so the client built below carries
        // it.
        com.meituan.metrics.traffic.okhttp.OkHttpTrafficHook.install(clientBuilder);
        com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory okHttpCallFactory = com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(
                clientBuilder.connectTimeout(60000,
                        TimeUnit.MILLISECONDS)
                        .readTimeout(20000, TimeUnit.MILLISECONDS)
                        .build()
        );
        // The base URL is read on each run, so a changed config takes effect in the next Retrofit
        // built.
        return new Retrofit.Builder()
                .baseUrl(url)
                .callFactory(okHttpCallFactory)
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }
}
