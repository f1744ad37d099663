package com.sankuai.netlimiter.interceptor;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.netlimiter.interceptor2.ToggleInterceptor;
import com.sankuai.netlimiter.interceptor2.ThrottleInterceptor;
import com.sankuai.netlimiter.interceptor2.LinkedInterceptor;
import com.sankuai.netlimiter.util.RateLimitResponses;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * @description - 支持Rx的网络限流器
 */
public class RxNetLimitInterceptor implements RxInterceptor {

    public static final Map<String, RxNetLimitInterceptor> instances = new ConcurrentHashMap<>();
    public LinkedInterceptor limiter;

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.getRequest();
        try {
            return limiter.intercept(chain, request);
        } catch (IOException e) {
            // 限流链出错时直接放行请求
            return chain.proceed(request);
        }
    }


    private RxNetLimitInterceptor(String name) {
        ToggleInterceptor toggleInterceptor = new ToggleInterceptor();
        toggleInterceptor.setName(name);
        ThrottleInterceptor throttleInterceptor = new ThrottleInterceptor();
        throttleInterceptor.setName(name);
        limiter = RateLimitResponses.chain(new LinkedInterceptor[]{toggleInterceptor, throttleInterceptor});
    }

    public static RxNetLimitInterceptor getInstance(String name) {
        if (TextUtils.isEmpty(name)) name = "netlimiter";
        RxNetLimitInterceptor instance = instances.get(name);
        if (instance == null) {
            synchronized (RxNetLimitInterceptor.class) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = new RxNetLimitInterceptor(name);
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }
}
