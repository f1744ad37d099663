package com.meituan.android.common.analyse.mtanalyse.interfaces;

import java.util.Map;

/**
 * Adds its own keys to the content map that the analyzer sends with every report.
 */
public interface AnalyseInterceptor {
    void process(Map<String, Object> map);
}
