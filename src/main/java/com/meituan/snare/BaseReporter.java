/*
 * Abstract base for crash reporters: subclasses must implement report, while getHeaders returns
 * null unless overridden.
 */
package com.meituan.snare;

import java.util.Map;

public abstract class BaseReporter {
    public abstract void report(String content, boolean isFallback, boolean isWrapper);

    public Map<String, String> getHeaders(String content, boolean isWrapper) {
        return null;
    }
}
