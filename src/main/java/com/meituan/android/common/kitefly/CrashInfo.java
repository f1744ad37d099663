package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

/**
 * What a crash report says about its reporter besides the throwable: the reporting component, its
 * version and its extra fields.
 */
public class CrashInfo {

    public final String name;
    public final String version;
    public final Map<String, Object> extra;

    private CrashInfo(String name, String version, Map<String, Object> extra) {
        this.name = name;
        this.version = version;
        this.extra = extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
    }

    public static CrashInfo newCrashInfo(String name, String version, Map<String, Object> extra) {
        return new CrashInfo(name, version, extra);
    }
}
