/*
 * Static front door to the single IRequestListener found through ServiceMetaLoader. Each
 * forwarding method fetches it via getListener and passes its arguments on, or returns a fixed
 * fallback when none is registered. The lookup runs once under a class lock guarded by the
 * volatile initialized flag, so a missing listener stays missing for the life of the process. The
 * retry and body-size queries go to NetControllerCenterService instead, and the remaining settings
 * are constants here.
 */
package com.sankuai.meituan.common.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestListenerDispatcher {

  /**
   * Stays null when no listener was registered, and every forwarding method checks for that before
   * calling it.
   */
  public static volatile IRequestListener requestLogService;

  public static volatile boolean initialized;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 一个客户端只用一个IRequestListener
   */
  private static IRequestListener getListener() {

    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;

    Object[] objArr = new Object[0];
    // When a patch redirect is installed and supported, its result replaces the lookup; the same
    // guard opens each method below.
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3788255)) {
      return (IRequestListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3788255);
    }
    // The first check lets later calls skip the lock. The second check, inside the lock, stops two
    // threads that raced past the first from both running the loader.
    if (!initialized) {
      synchronized (RequestListenerDispatcher.class) {
        if (!initialized) {
          List<IRequestListener> reportTriggerServices =
              ServiceMetaLoader.loadServices(IRequestListener.class,
                  "mt_common_net_request_listener_service");
          // Only the first loaded service is used and any others are ignored, in line with the
          // one-listener rule above.
          if (reportTriggerServices != null && !reportTriggerServices.isEmpty()) {

            requestLogService = reportTriggerServices.get(0);
          }
          // Set even when nothing was found, so an empty lookup is cached and the loader is never
          // retried.
          initialized = true;
        }
      }
    }
    return requestLogService;
  }


  public static RequestHandle createHandle(NetRequest netRequest, String ts) {

    Object[] objArr = new Object[]{netRequest, ts};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11840720)) {
      return (RequestHandle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11840720);
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      // Without a listener there is no handle, so callers must cope with a null RequestHandle.
      return null;
    }
    return logService.createHandle(netRequest, ts);
  }

  public static void onRequestStart(NetRequest netRequest, String ts) {

    Object[] objArr = new Object[]{netRequest, ts};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16402068)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16402068);
      return;
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      // Start notifications are dropped when no listener is registered; onRequestEnd below does
      // the same for end notifications.
      return;
    }
    logService.onRequestStart(netRequest, ts);
  }

  public static void onRequestEnd(NetRequest netRequest, String ts) {

    Object[] objArr = new Object[]{netRequest, ts};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 803537)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 803537);
      return;
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      return;
    }
    logService.onRequestEnd(netRequest, ts);
  }

  /**
   * 获取统计指标
   */
  public static Map<String, Object> getStatistics(String s, long l, long l1) {

    Object[] objArr = new Object[]{s, Long.valueOf(l), Long.valueOf(l1)};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10271182)) {
      return (Map<String, Object>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10271182);
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      // Gives an empty immutable map without a listener, unlike getRequestInfo and getMetrics,
      // which return null in that case.
      return Collections.emptyMap();
    }
    return logService.getStatistics(s, l, l1);
  }


  /**
   * 返回网络请求相关信息
   */
  public static Map<String, Object> getRequestInfo(NetRequest netRequest) {

    Object[] objArr = new Object[]{netRequest};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14074721)) {
      return (Map<String, Object>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14074721);
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      // null rather than an empty map, so callers must null-check this result.
      return null;
    }
    return logService.getRequestInfo(netRequest);
  }

  public static boolean isEnabled() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9510753)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9510753)).booleanValue();
    }
    IRequestListener logService = getListener();
    if (logService == null) {
      // Each boolean query in this class falls back to false without a listener, which also covers
      // isLoggingEnabled, isDnsEnabled and isStatsEnabled.
      return false;
    }
    return logService.isEnabled();
  }

  public static boolean isLoggingEnabled() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3578560)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3578560)).booleanValue();
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      return false;
    }
    return loggingService.isLoggingEnabled();
  }

  public static Map<String, Object> getMetrics(long l, long l1) {

    Object[] objArr = new Object[]{Long.valueOf(l), Long.valueOf(l1)};
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15122482)) {
      return (Map<String, Object>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15122482);
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      // null without a listener, like getRequestInfo.
      return null;
    }
    return loggingService.getMetrics(l, l1);
  }

  public static boolean isDnsEnabled() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1059230)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1059230)).booleanValue();
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      return false;
    }
    return loggingService.isDnsEnabled();
  }

  public static int getRetryCount() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14730012)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14730012)).intValue();
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      // Zero retries are reported when no listener is registered.
      return 0;
    }
    return loggingService.getRetryCount();
  }

  public static boolean isStatsEnabled() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1437671)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1437671)).booleanValue();
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      return false;
    }
    return loggingService.isStatsEnabled();
  }

  public static long getTimeoutMillis() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15431283)) {
      return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15431283)).longValue();
    }
    IRequestListener loggingService = getListener();
    if (loggingService == null) {
      // -1 is returned without a listener, so callers must tell it apart from a real timeout in
      // milliseconds.
      return -1;
    }
    return loggingService.getTimeoutMillis();
  }

  public static boolean isRetryEnabled() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7996785)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7996785)).booleanValue();
    }
    // Read from the controller service rather than the listener, so it stays false unless a
    // registered NetControllerCenterService overrides isRetryEnabled.
    return NetControllerCenterService.getInstance().isRetryEnabled();
  }

  public static boolean isFallbackEnabled() {
    // Constant false, and no service is consulted.
    return false;
  }

  public static int getMaxBodySize() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = RequestListenerDispatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4336104)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4336104)).intValue();
    }
    // 65000 from the controller's default unless the loaded controller overrides getMaxBodySize.
    return NetControllerCenterService.getInstance().getMaxBodySize();
  }

  /**
   * 0: no controller sets a queue wait time, so the tunnel client's own limit applies.
   */
  public static int getMaxQueueWaitTime() {
    return 0;
  }

  /**
   * Always false; no service keeps QUIC for very-high requests alone.
   */
  public static boolean isQuicForVeryHighOnly() {
    return false;
  }
}
