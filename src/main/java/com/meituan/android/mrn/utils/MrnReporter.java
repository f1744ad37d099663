/*
 * Keeps one process-wide id in a static field and attaches it to crash and ANR reports, and
 * forwards per-domain custom key/value info to the report object returned by
 * CrashReporter.queryCrashReport. The providers installed by registerCrashInfo and registerAnrInfo
 * read the field each time a report is built. A report therefore carries whichever id was set last
 * before the crash or ANR, or null after clearMrnId. Registration is needed once; setMrnId and
 * clearMrnId can then be called at any time.
 */
package com.meituan.android.mrn.utils;

import com.meituan.metrics.provider.CrashInfoProvider;
import com.meituan.metrics.provider.CrashReporter;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.laggy.anr.AnrInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 某些异常需要包含MRN的具体信息，这些异常包括：
 *
 * 当前已知的包括崩溃和ANR。
 * 在出现异常的时候添加mrnId。
 *
 */
public final class MrnReporter {

    /**
     * Public, so it can also be written directly without setMrnId; null until set.
     */
    public static String mrnId;

    public static void setMrnId(String mrnId) {
        MrnReporter.mrnId = mrnId;
    }

    public static void clearMrnId() {
        mrnId = null;
    }

    public static String getMrnId() {
        return mrnId;
    }

    private static final int maxLength = 500;

    private static String truncateMessage(String message) {
        return truncateString(message, maxLength);
    }

    private static String truncateString(String value, int maxLength) {
        // Values shorter than the cap come back unchanged; a 600-character value is cut to its
        // first 500.
        if (value == null || value.length() < maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }

    /**
     * 在出现错误之后进行自定义信息的收集。
     *
     * @param domain 报错的类别。
     * @param name 需要记录的信息名称
     * @param value 需要记录的信息值
     */
    public static void putCustomInfo(String domain, String name, String value) {
        putCustomInfoTruncated(domain, name, value, false);
    }

    /**
     * @param isTruncated 是否对value的长度进行截断，最大500字符。
     */
    public static void putCustomInfoTruncated(
            String domain, String name, String value, boolean isTruncated) {
        // Only with isTruncated set is the value cut to maxLength; a null value stays null.
        String customValue = isTruncated ? truncateMessage(value) : value;
        CrashReporter.queryCrashReport(domain).put(name, customValue);
    }

    public static void addCustomInfo(String domain, String name, String value) {
        CrashReporter.queryCrashReport(domain).add(name, value);
    }

    public static void removeCustomInfo(String domain, String name) {
        CrashReporter.queryCrashReport(domain).remove(name);
    }

    public static void clearCustomValue(String domain, String name) {
        CrashReporter.queryCrashReport(domain).clear(name);
    }

    public static void clearCustomInfo(String domain) {
        CrashReporter.queryCrashReport(domain).clear();
    }

    public static void setCustomTag(String domain,String tag) {
        CrashReporter.queryCrashReport(domain).setTag(tag);
    }

    /**
     * 注册崩溃信息提供者，崩溃时附带mrnId。
     */
    public static void registerCrashInfo() {
        try {
            CrashReporter.getInstance().setCrashInfoProvider(new CrashInfoProvider() {
                @Override
                public Map<String, Object> getCrashInfo(String crashType, boolean foreground) {
                    // A fresh map is built per report, so the id is read at crash time rather than
                    // at registration.
                    Map<String, Object> info = new HashMap<>();
                    info.put("mrnId", MrnReporter.getMrnId());
                    return info;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册ANR信息提供者，ANR时附带mrnId。
     */
    public static void registerAnrInfo() {
        try {
            Metrics.getInstance().registerAnrInfoProvider(new AnrInfoProvider() {
                @Override
                public String getModuleName() {
                    // Identifies this provider as "mrn" to the ANR registry.
                    return "mrn";
                }

                @Override
                public Map<String, String> getExtraInfo() {
                    Map<String, String> info = new HashMap<>();
                    info.put("mrnId", MrnReporter.getMrnId());
                    return info;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
