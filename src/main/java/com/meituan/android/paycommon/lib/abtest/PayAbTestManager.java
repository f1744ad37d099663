/*
 * A single shared instance maps each test name to its strategy text, rebuilt from the cached Horn
 * configuration on refresh. Both methods lock the instance, so a reader never sees a half-filled
 * map. Before the first refresh, every lookup returns null.
 */
package com.meituan.android.paycommon.lib.abtest;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay pages' experiments: each test's strategy, from the remote configuration (Horn key
 * "pay_abtest"), read again on refresh(). No strategy while the configuration has none.
 */
public final class PayAbTestManager {
    private static final String KEY = "pay_abtest";
    private static final PayAbTestManager INSTANCE = new PayAbTestManager();

    private final Map<String, String> strategies = new HashMap<>();

    private PayAbTestManager() {
    }

    public static PayAbTestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        // Clearing first means a missing or empty configuration leaves no stale strategies.
        strategies.clear();
        String config = Horn.accessCache(KEY);
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject tests = new JSONObject(config);
            for (java.util.Iterator<String> names = tests.keys(); names.hasNext(); ) {
                String name = names.next();
                // optString turns non-string values into text, so {"a":"x","b":2} gives a to "x"
                // and b to "2".
                strategies.put(name, tests.optString(name));
            }
        } catch (Exception e) {
            // A configuration that is not a JSON object leaves the map empty rather than partly
            // filled.
            strategies.clear();
        }
    }

    public synchronized String getStrategy(String test) {
        return strategies.get(test);
    }
}
