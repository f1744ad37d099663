package com.meituan.android.pay.retrofit;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters that a pay flow's steps report (the scene, the trade, the pay type chosen, ...),
 * sent along with its later requests; and the flow's extra data, which the flow that opens the
 * pages sets.
 */
public final class PayParamsReporter {
    private static final Map<String, String> PARAMS = new HashMap<>();
    public static String extraData;

    private PayParamsReporter() {
    }

    public static void report(String key, String value) {
        PARAMS.put(key, value);
    }

    public static String getParam(String key) {
        return PARAMS.get(key);
    }

    /**
     * The reported parameters as one JSON object; null when none was reported.
     */
    public static String getExtraParams() {
        return PARAMS.isEmpty() ? null : new Gson().toJson(PARAMS);
    }
}
