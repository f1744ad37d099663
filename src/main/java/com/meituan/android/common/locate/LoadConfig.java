package com.meituan.android.common.locate;

/**
 * Named options of one location request, given as strings.
 */
public interface LoadConfig {
    void set(String key, String value);
}
