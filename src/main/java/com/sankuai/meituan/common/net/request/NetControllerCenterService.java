/*
 * Default controller service whose methods return fixed values: null results, the largest int as
 * order, every flag off, and a 65000 maximum body size. getInstance swaps in the first
 * implementation ServiceMetaLoader finds under its key, so a registered subclass overrides these
 * defaults. RequestListenerDispatcher reads the retry flag and body-size limit through that
 * instance, so those settings come from here rather than from the listener.
 */
package com.sankuai.meituan.common.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetControllerCenterService {

  public static volatile NetControllerCenterService instance;

  public static volatile boolean initialized;

  public static ChangeQuickRedirect changeQuickRedirect;

  public String handleRequest(NetRequest netRequest, byte[] body,
                              HashMap<String, String> headers,
                              HashMap<String, String> urlParams,
                              int retrycount) {
    // Returns null in this base class, so callers get a result only from an overriding
    // implementation.
    return null;
  }


  public Map<String, Object> getStatistics(String key, long start, long end) {
    return null;
  }

  /**
   * 服务优先级
   */
  public int getOrder() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetControllerCenterService.changeQuickRedirect;
    // A supported patch redirect supplies the order instead of the default below.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3414431)) {
      return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3414431);
    }
    // Integer.MAX_VALUE is the largest possible int, so no implementation can return a higher
    // order than this default.
    return Integer.MAX_VALUE;
  }

  public boolean isSupported() {
    return false;
  }

  /**
   * 是否DEBUG
   */
  public boolean isDebugMode() {
    return false;
  }

  /**
   * 是否打开缓存
   */
  public boolean isCacheEnabled() {
    return false;
  }

  /**
   * 是否开启重试
   */
  public boolean isRetryEnabled() {
    return false;
  }

  public int getMaxBodySize() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetControllerCenterService.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10790728)) {
      return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10790728);
    }
    // Returns 65000 from MAX_BODY_SIZE unless a patch redirect answers first or a subclass
    // overrides this method.
    return MAX_BODY_SIZE;
  }

  private static final int MAX_BODY_SIZE = 65000;


  public static NetControllerCenterService getInstance() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetControllerCenterService.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10462577)) {
      return (NetControllerCenterService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10462577);
    }
    if (!initialized) {
      synchronized (NetControllerCenterService.class) {
        if (!initialized) {
          List<NetControllerCenterService> services = ServiceMetaLoader.loadServices(
              NetControllerCenterService.class, "mt_net_controller_center_service_key");
          // Only the first loaded service is kept; a null or empty result falls back to this base
          // class with its fixed defaults.
          if (services != null && !services.isEmpty()) {
            instance = services.get(0);
          } else {
            instance = new NetControllerCenterService();
          }
          // Set after instance is written, so a reader that sees the volatile flag as true never
          // gets a null instance; the loader is not run again.
          initialized = true;
        }
      }
    }
    return instance;
  }
}
