package com.sankuai.netlimiter.report;

import com.meituan.android.context.AppContextHolder;
import com.sankuai.netlimiter.NetLimiter;

import java.util.HashMap;
import java.util.Map;

public final class LimitReporter {

    /**
     * 上传限流次数
     */
    public static void reportLimitCount(final String name, final String url) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("", name);
        tags.put("url", url);
        MonitorReporter.report(AppContextHolder.getContext(), "NetLimitCount", 1f, tags);
    }

    /**
     * 上报二次限制的比率
     */
    private static void reportSecondLimitRate(String name, String url, float rate) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("", name);
        tags.put("url", url);
        MonitorReporter.report(AppContextHolder.getContext(), "NetLimiterSecondLimitRate", rate, tags);
    }

    /**
     * 记录并汇报上报双重限制情况
     *
     * @param url  请求的url
     * @param code 返回状态码，429 表示请求被限流
     * @param name interceptor的名称
     */
    public static void recordResponse(String url, int code, String name, Map<String, Long> lastBlockTimes) {
        if (null == lastBlockTimes) return;
        boolean lastLimited = lastBlockTimes.get(url) != null;
        if (NetLimiter.isLimited() && code == 429) {
            lastBlockTimes.put(url, System.currentTimeMillis());
            if (lastLimited) {
                reportSecondLimitRate(name, url, 1f);
            }
            // 第一次被拦截时lastLimited为false
        } else {
            // 请求未被限流,之前被拦截的url置为不限制
            if (lastLimited) {
                reportSecondLimitRate(name, url, 0f);
                lastBlockTimes.remove(url);
            }
        }
    }
}
