/*
 * Lazily creates one process-wide NetConfigHolder with double-checked locking and hands out a
 * NetConfig built from a default Builder, so callers see enabled set to true with no listener or
 * session.
 */
package com.sankuai.meituan.kernel.net.msi.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetConfigHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * This field is volatile so that the unlocked read in getInstance sees a fully constructed
   * holder.
   */
  public static volatile NetConfigHolder instance;

  public NetConfig config;

  public NetConfigHolder() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 14007286)) {
      PatchProxy.accessDispatch(args, this, redirect, 14007286);
      return;
    }
    this.config = (new NetConfig.Builder()).build();
  }

  public static NetConfigHolder getInstance() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, 4692156)) {
      return (NetConfigHolder) PatchProxy.accessDispatch(args, null, redirect, 4692156);
    }
    if (instance == null) {
      synchronized (NetConfigHolder.class) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // holders.
        if (instance == null) {
          instance = new NetConfigHolder();
        }
      }
    }

    return instance;
  }

  public final NetConfig getConfig() {
    return config;
  }
}
