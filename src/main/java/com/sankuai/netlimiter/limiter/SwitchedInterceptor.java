package com.sankuai.netlimiter.limiter;

import com.sankuai.netlimiter.NetLimiter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 受限定影响的流程化{@link Interceptor}
 */
public final class SwitchedInterceptor extends AbstractLimitInterceptor {

    @Override
    public final Response limitedProceed(Interceptor.Chain chain, Request request) throws IOException {
        if (NetLimiter.isLimited() && parent != null) {
            return ((AbstractLimitInterceptor)parent).limitedProceed(chain, request);
        }
        else {
            return chain.proceed(request);
        }
    }
}
