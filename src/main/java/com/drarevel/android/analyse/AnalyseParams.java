package com.drarevel.android.analyse;

import java.util.Map;

/**
 * 由键值交替的参数构造埋点参数表
 */
public class AnalyseParams {

    public static Map<String, Object> of(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> create(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> buildMap(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> mapOf(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> createParams(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> buildParams(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> asMap(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> toMap(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static Map<String, Object> toValLab(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }
}
