/*
 * Answers per-key sampling questions from a shared, untyped map of sample configs: getSampleRate
 * reads an integer rate stored under the key plus "_sample", and isEnabled reads a Boolean flag
 * under the key itself, falling back to a fixed default set of network APIs.
 */
package com.meituan.msi.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SamplingHelper {
    /**
     * Volatile reference; while it is null both lookups fall back to their defaults.
     */
    public static volatile Map<String, Object> sampleConfigs;
    public static ChangeQuickRedirect changeQuickRedirect;
    // APIs treated as enabled when the remote config does not say otherwise
    public static final Set<String> defaultSampledApis = new HashSet<>();

    static {
        defaultSampledApis.add("api_request");
        defaultSampledApis.add("api_web_socket");
        defaultSampledApis.add("api_upload");
        defaultSampledApis.add("api_download");
    }

    public static int getSampleRate(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, 11112681)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, 11112681)).intValue();
        } else if (sampleConfigs == null) {
            return -1;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append("_sample");
            // For example, key "api_request" is looked up as "api_request_sample".
            Object obj = sampleConfigs.get(sb.toString());
            if (obj instanceof Number) {
                // Any Number type is accepted and truncated by intValue, so a stored 12.9 yields
                // 12.
                return ((Number) obj).intValue();
            }
            // -1 covers a missing key or a non-numeric value, the same result as a null map.
            return -1;
        }
    }

    public static boolean isEnabled(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, 1646347)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, 1646347)).booleanValue();
        } else if (sampleConfigs != null && (sampleConfigs.get(key) instanceof Boolean)) {
            return ((Boolean) sampleConfigs.get(key)).booleanValue();
        } else {
            return defaultSampledApis.contains(key);
        }
    }
}
