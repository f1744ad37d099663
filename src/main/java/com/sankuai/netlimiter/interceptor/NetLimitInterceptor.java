package com.sankuai.netlimiter.interceptor;

import android.text.TextUtils;

import com.sankuai.netlimiter.util.RateLimitResponses;
import com.sankuai.netlimiter.limiter.AbstractLimitInterceptor;
import com.sankuai.netlimiter.limiter.BlockingInterceptor;
import com.sankuai.netlimiter.limiter.SwitchedInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * @description - 支持OkHttp的网络限流器
 */
public class NetLimitInterceptor implements Interceptor {

    public static final Map<String, NetLimitInterceptor> instances = new ConcurrentHashMap<>();

    public AbstractLimitInterceptor limiter;

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return limiter.limitedProceed(chain, request);
    }

    private NetLimitInterceptor(String name) {
        SwitchedInterceptor switchedInterceptor = new SwitchedInterceptor();
        switchedInterceptor.setName(name);
        BlockingInterceptor blockingInterceptor = new BlockingInterceptor();
        blockingInterceptor.setName(name);
        limiter = RateLimitResponses.chain(new AbstractLimitInterceptor[]{switchedInterceptor, blockingInterceptor});
    }

    public static NetLimitInterceptor getInstance(String name) {
        if (TextUtils.isEmpty(name)) name = "netlimiter";
        NetLimitInterceptor instance = instances.get(name);
        if (instance == null) {
            synchronized (NetLimitInterceptor.class) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = new NetLimitInterceptor(name);
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }
}
