/*
 * Contract for returning a map of extra values looked up by a string key.
 */
package com.meituan.metrics;

import java.util.Map;

public interface ExtraProvider {
    Map<String, Object> getExtras(String key);
}
