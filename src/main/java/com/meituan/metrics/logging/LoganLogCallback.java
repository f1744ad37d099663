/*
 * Plugs Logan-backed persistence into XLog. Logging turns on once Metrics has a config, and
 * console echo is controlled by a system property. Each line is tagged with a bracketed process
 * label, and records are written through Logan.w with a fixed type code.
 */
package com.meituan.metrics.logging;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.util.CIPSMetrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

/**
 * logan落盘实现
 */
public final class LoganLogCallback implements XLog.IXLogCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean enable() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // Returns false until Metrics.getInstance().getConfig() is non-null, so nothing is logged
    // before configuration is loaded.
    return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2156780) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2156780)).booleanValue() : Metrics.getInstance().getConfig() != null;
  }

  @Override
  public boolean log2Console() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // The default "0" means an absent property turns console output off; only the exact value "1"
    // turns it on.
    return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4365869) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4365869)).booleanValue() : "1".equals(CIPSMetrics.getSystemProperty("debug.met.log2c", "0"));
  }

  @Override
  public String tag() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1787435)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1787435);
    }
    try {
      Context context = Metrics.getInstance().getContext();
      // The main process is always labelled "Main"; any other process uses its full process name.
      String name = ProcessUtils.isMainProcess(context) ? "Main" : ProcessUtils.getCurrentProcessName(context);
      if (!TextUtils.isEmpty(name)) {
        // Keeps only the text after the first colon, e.g. "app:push" becomes "push" and the tag
        // becomes "[push]".
        if (name.contains(":")) {
          name = name.substring(name.indexOf(':') + 1);
        }
        return '[' + name + ']';
      }
    } catch (Throwable ignored) {
    }
    // Reached for an empty process name, or after any exception such as a missing context, so the
    // tag is never null.
    return "";
  }

  @Override
  public void print2Logan(String tag, final String format) {
    Object[] objArr = {tag, format};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 6207191)) {
      PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 6207191);
      return;
    }
    try {
      // Write failures are printed and swallowed, so logging never throws back to the caller.
      Logan.w(tag, 52, new String[]{format});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
