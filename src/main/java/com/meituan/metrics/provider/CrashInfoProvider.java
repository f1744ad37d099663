/*
 * Defines a callback that returns a map of extra details for a process, given a flag for whether
 * the event is a crash.
 */
package com.meituan.metrics.provider;

import java.util.Map;

public interface CrashInfoProvider {
  Map<String, Object> getCrashInfo(String processName, boolean isCrash);
}
