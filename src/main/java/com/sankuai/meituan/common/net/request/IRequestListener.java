/*
 * Callback contract that RequestListenerDispatcher forwards to: request start and end hooks,
 * creation of a RequestHandle, and queries for statistics, request info, metrics, feature flags,
 * retry count and timeout.
 */
package com.sankuai.meituan.common.net.request;

import java.util.Map;

public interface IRequestListener {

  RequestHandle createHandle(NetRequest netRequest, String tag);

  void onRequestStart(NetRequest netRequest, String tag);

  void onRequestEnd(NetRequest netRequest, String tag);

  Map<String, Object> getStatistics(String key, long start, long end);

  Map<String, Object> getRequestInfo(NetRequest netRequest);

  boolean isEnabled();

  boolean isLoggingEnabled();

  Map<String, Object> getMetrics(long start, long end);

  boolean isDnsEnabled();

  int getRetryCount();

  boolean isStatsEnabled();

  long getTimeoutMillis();
}
