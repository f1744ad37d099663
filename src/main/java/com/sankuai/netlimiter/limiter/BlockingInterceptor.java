package com.sankuai.netlimiter.limiter;

import com.sankuai.netlimiter.core.TimeConstants;
import com.sankuai.netlimiter.util.RateLimitResponses;
import com.sankuai.netlimiter.util.RequestKeys;
import com.sankuai.netlimiter.report.LimitReporter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 禁止发出请求的{@link Interceptor}
 * <p>
 * 某个请求被限流后，从上一次被禁止的时间开始算起，在固定的时间内不允许再次发出该请求，
 * 直接返回限流的响应
 */
public final class BlockingInterceptor extends AbstractLimitInterceptor {
    public Map<String, Long> lastBlockTimes;

    public BlockingInterceptor() {
        lastBlockTimes = new ConcurrentHashMap<>();
    }

    @Override
    public final Response limitedProceed(Interceptor.Chain chain, Request request) throws IOException {
        final String key = RequestKeys.buildOkHttpKey(request);
        Long lastBlockTime = lastBlockTimes.get(key);
        if (lastBlockTime != null && System.currentTimeMillis() - lastBlockTime < TimeConstants.oneMinuteMillis) {
            LimitReporter.reportLimitCount(getName(), key);
            return RateLimitResponses.createTooManyResponse(request);
        }
        Response response;
        if (null != parent) {
            response = ((AbstractLimitInterceptor) parent).limitedProceed(chain, request);
        } else {
            response = chain.proceed(request);
        }

        LimitReporter.recordResponse(key, response.code(), getName(), lastBlockTimes);
        return response;
    }
}
