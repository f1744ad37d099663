/*
 * Holds a network on/off flag, a RawCall.Factory and a NetSession as plain public fields, which
 * are filled through the nested Builder. Builder starts with enabled set to true and leaves
 * listener and session null unless they are assigned. build copies its three fields into a new
 * NetConfig through the static setters, each of which writes one field and returns the value it
 * wrote.
 */
package com.sankuai.meituan.kernel.net.msi.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.msi.NetSession;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class NetConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean enabled;
  public RawCall.Factory listener;
  public NetSession session;

  // 由 Builder 调用：写入字段并返回写入的值
  public static NetSession setSession(NetConfig config, NetSession session) {
    config.session = session;
    return session;
  }

  public static RawCall.Factory setListener(NetConfig config, RawCall.Factory listener) {
    config.listener = listener;
    return listener;
  }

  public static boolean setEnabled(NetConfig config, boolean enabled) {
    config.enabled = enabled;
    return enabled;
  }

  public final NetSession getSession() {
    return session;
  }

  public final boolean getEnabled() {
    return enabled;
  }

  public final RawCall.Factory getListener() {
    return listener;
  }

  public static final class Builder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public RawCall.Factory listener;
    public NetSession session;

    public Builder() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // If PatchProxy reports a patch redirect for this method, the dispatched call runs instead
      // and the default assignment below is skipped.
      if (PatchProxy.isSupport(args, this, redirect, 14176941)) {
        PatchProxy.accessDispatch(args, this, redirect, 14176941);
        return;
      }
      // The default is on, so an untouched Builder yields an enabled config; NetConfigHolder
      // builds its config exactly that way.
      this.enabled = true;
    }

    public final NetConfig build() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 2930635)) {
        return (NetConfig) PatchProxy.accessDispatch(args, this, redirect, 2930635);
      }
      NetConfig config = new NetConfig();
      NetConfig.setEnabled(config, enabled);
      NetConfig.setListener(config, listener);
      NetConfig.setSession(config, session);
      return config;
    }
  }
}
