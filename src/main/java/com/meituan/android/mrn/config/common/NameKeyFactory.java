package com.meituan.android.mrn.config.common;

import com.meituan.android.mrn.utils.a.SourceCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The debug source of config values: a value stored under a config's name overrides every other
 * source while debugging is on. Nothing is stored in a release run, so it never matches there.
 */
public final class NameKeyFactory implements SourceCallback<KeyedEntry> {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public void activate(KeyedEntry entry) {
    }

    @Override
    public boolean isMatch(KeyedEntry entry) {
        return values.containsKey(entry.getKey());
    }

    @Override
    public void deactivate(KeyedEntry entry) {
    }

    @Override
    public Object getValue(KeyedEntry entry) {
        return values.get(entry.getKey());
    }
}
