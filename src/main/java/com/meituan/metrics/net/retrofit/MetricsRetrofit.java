/*
 * Builds one shared Retrofit client for metrics upload, with a fixed base address, a call factory
 * from CallFactoryProvider and a Gson converter, and hands it out through a lazily created
 * singleton. Callers use getInstance and then postMetricsData, which returns a Call that the
 * caller still has to execute or enqueue. Each method first asks PatchProxy whether a patch covers
 * it and, if one does, returns the patch's result instead of running its own body.
 */
package com.meituan.metrics.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;

/**
 * 请求数据上报的 retrofit
 */
public class MetricsRetrofit {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Retrofit retrofit;
    /**
     * This is volatile so that the double-checked locking in getInstance never hands a partly
     * built object to another thread.
     */
    public static volatile MetricsRetrofit instance;

    public MetricsRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ee6f6b37ca87a2ad2884b4f74e4950a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ee6f6b37ca87a2ad2884b4f74e4950a");
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://metrics-report.example/")
                    .callFactory(CallFactoryProvider.provide())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
    }

    public static MetricsRetrofit getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "03fac4ce6f7377b54537f81c571bfa53", 4611686018427387904L)) {
            return (MetricsRetrofit)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "03fac4ce6f7377b54537f81c571bfa53");
        } else {
            if (instance == null) {
                // The outer null check skips the lock once the object exists, and the inner check
                // stops two threads that both passed it from each building a client.
                synchronized (MetricsRetrofit.class) {
                    if (instance == null) {
                        instance = new MetricsRetrofit();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * post 向服务器传输度量数据
     */
    public Call<Object> postMetricsData(@Body RequestBody metricsRequestBody) {
        if (PatchProxy.isSupport(new Object[]{metricsRequestBody}, this, changeQuickRedirect, false, "f6f32acf460067f37d02e03aa317de24", 4611686018427387904L)) {
            return (Call<Object>)PatchProxy.accessDispatch(new Object[]{metricsRequestBody}, this, changeQuickRedirect, false, "f6f32acf460067f37d02e03aa317de24");
        } else {
            // A new service proxy is created on every call, and the base address is passed again
            // as the first argument.
            return retrofit.create(MetricsRetrofitService.class).postMetricsData("https://metrics-report.example/", metricsRequestBody);
        }
    }
}
