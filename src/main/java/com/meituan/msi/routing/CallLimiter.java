/*
 * Resolves a call limit for a container and API name from a chain of sources. The delegate is
 * asked first. Next, when the sampling config enables the API and whitelists containerInfo, a
 * per-key override or defaultLimit is used. Then, when dynamic sampling is on, a tiered fallback
 * applies; otherwise the limit is 10. The first two sources are accepted only when their value
 * lies in 0..10000. The fallback tier for each key is kept in counts, seeded by getLimit and
 * advanced by increment.
 */
package com.meituan.msi.routing;

import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.provider.CallLimitProvider;
import com.meituan.msi.util.SamplingConfigHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallLimiter implements CallLimitProvider {
    public CallLimitProvider delegate;

    public Map<String, Integer> counts = new ConcurrentHashMap<>();

    /**
     * Indexed by the tier stored in counts: tier 0 gives 10000, and after three increments tier 3
     * gives 10.
     */
    public int[] thresholds = new int[]{10000, 1000, 100, 10}; // 递进阶梯

    public ContainerInfo containerInfo;

    public void setOverrides(int defaultLimit, HashMap<String, Integer> overrides) {
        this.defaultLimit = defaultLimit;
        this.overrides = overrides;
    }

    public HashMap<String, Integer> overrides;

    public int defaultLimit = -1;


    @Override
    public int getLimit(String container, String apiName) {
        int result = -1;
        if (delegate != null) {
            result = delegate.getLimit(container, apiName);
        }
        // 自定义服务优先级最高
        if (result >= 0 && result <= 10000) {
            return result;
        }
        // Whitelisting is checked against the containerInfo field, not the container argument.
        if (checkContainer(containerInfo)) {
            Integer config = null;
            if (overrides != null) {
                config = overrides.get(buildKey(container, apiName));
            }
            if (config != null && config >= 0 && config <= 10000) {
                return config;
            }
            if (defaultLimit >= 0 && defaultLimit <= 10000) {
                return defaultLimit;
            }
        }
        if (isFallbackEnabled()) {
            return getLimit(buildKey(container, apiName));
        }
        return 10;
    }

    private boolean checkContainer(ContainerInfo containerInfo) {
        SamplingConfigHolder.DynamicSamplingConfig config = SamplingConfigHolder.getConfig();
        if (config != null && config.isSamplingApiEnabled() && config.isContainerWhitelisted(containerInfo)) {
            return true;
        }
        return false;
    }

    private boolean isFallbackEnabled() {
        SamplingConfigHolder.DynamicSamplingConfig config = SamplingConfigHolder.getConfig();
        if (config != null && config.isDynamicSamplingEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Storing 0 for an unseen key means the first fallback lookup for it yields 10000.
     */
    private int getLimit(String key) {
        if (counts.get(key) == null) {
            counts.put(key, 0);
        }
        Integer count = counts.get(key);
        if (count != null && count >= 0 && count < thresholds.length) {
            return thresholds[count];
        }
        return 10;
    }

    public static String buildKey(String container, String apiName) {
        return container + apiName;
    }

    // 移到下一阶梯，最后一阶不再变化
    public final synchronized void increment(String container, String apiName) {
        String key = buildKey(container, apiName);
        Integer count = counts.get(key);
        // Only keys already seeded by a fallback lookup advance; at tier 3 the count stays put, so
        // this ladder never goes below 10.
        if (isFallbackEnabled() && count != null && count >= 0 && count < thresholds.length - 1) {
            counts.put(key, count + 1);
        }
    }

}
