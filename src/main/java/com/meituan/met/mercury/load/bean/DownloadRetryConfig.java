/*
 * Holds download retry settings: a global switch plus a map from business name to RetryConfig.
 * getRetryConfig returns null for an empty name or a null or empty map, and RetryConfig then
 * answers how many retries a type gets and whether a status code is whitelisted, falling back to 0
 * and false when its data is missing. retryEnable is not read by any method here.
 */
package com.meituan.met.mercury.load.bean;

import android.text.TextUtils;

import com.meituan.met.mercury.load.config.CollectionUtils2;

import java.util.List;
import java.util.Map;

public class DownloadRetryConfig {

    public boolean retryEnable; //是否重试的开关

    public Map<String, RetryConfig> bizConfig; // <业务名，重试配置>


    public static final class RetryConfig {

        public int maxRetryCount;

        public List<Integer> statusCodeWhiteList;


        public Map<String, Integer> typeRetryCountMap;


        /**
         * Returns 0 for a null or empty map or an unknown type; a stored count is unboxed, e.g.
         * {"zip":3} gives 3 for "zip".
         */
        public final int getRetryCountForType(final String type) {

            if (typeRetryCountMap == null || CollectionUtils2.isEmpty(typeRetryCountMap)) {
                return 0;
            }
            Integer result = typeRetryCountMap.get(type);
            if (result == null) {
                return 0;
            }
            return result;
        }

        public final boolean shouldRetry(final int statusCode) {
            if (statusCodeWhiteList == null || CollectionUtils2.isEmpty(statusCodeWhiteList)) {
                return false;
            }

            // contains boxes statusCode to an Integer, so matching is by value, e.g. whitelist
            // [500, 503] with 503 gives true.
            return statusCodeWhiteList.contains(statusCode);
        }
    }

    public RetryConfig getRetryConfig(String bizName) {
        if (TextUtils.isEmpty(bizName)) {
            return null;
        }
        if (bizConfig == null) {
            return null;
        }
        if (CollectionUtils2.isEmpty(bizConfig)) {
            return null;
        }
        return bizConfig.get(bizName);
    }
}
