/*
 * Holds a request's options as strings by key; get answers null for a key that was never set.
 */
package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.LoadConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The options of one location request, by name.
 */
public class LoadConfigImpl implements LoadConfig {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public void set(String key, String value) {
        // Setting a key again replaces its earlier value.
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
