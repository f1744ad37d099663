package com.meituan.metrics;

import java.util.Map;

/**
 * Contract returning a map of tag values for a given string key.
 */
public interface TagProvider {
    Map<String, Object> getTags(String key);
}
