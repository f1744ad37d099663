package com.meituan.metrics.laggy.anr;

import java.util.Map;

/**
 * A module's extra fields for an ANR report, asked when the ANR is reported.
 */
public interface AnrInfoProvider {
    String getModuleName();

    Map<String, String> getExtraInfo();
}
