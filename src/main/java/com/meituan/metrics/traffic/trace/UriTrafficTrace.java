/*
 * Groups each intercepted traffic record by its URL without query or fragment and passes it to the
 * parent's addRecord under that key. A record with no URL is grouped under its own key. Nothing is
 * recorded while the trace is disabled or when the state is not 1000.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTraceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.net.URI;

/**
 * uri粒度的流量trace 较粗粒度的。
 */
public final class UriTrafficTrace extends DetailTrafficTrace {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static, so each construction overwrites it; it includes the current process name.
   */
  public static String logTag;

  public UriTrafficTrace() {
    super("URIDetail", "uri");
    // When a patch takes the call, construction stops here and logTag is not set.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8332200)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8332200);
      return;
    }
    logTag = "URIDetailTrafficTrace_" + ProcessUtils.getCurrentProcessName();
  }

  @Override
  public final void onRecordAdded(TrafficRecord record, int state) {
    if (PatchProxy.isSupport(new Object[]{record, new Integer(state)}, this, changeQuickRedirect, 251904)) {
      PatchProxy.accessDispatch(new Object[]{record, new Integer(state)}, this, changeQuickRedirect, 251904);
      return;
    }
    if (!isEnabled()) {
      return;
    }
    if (state == 1000) {
      String requestInfo = record.getUrl();
      if (!TextUtils.isEmpty(requestInfo)) {
        URI uri = TrafficTraceUtil.createUri(requestInfo, logTag);
        if (uri != null) {
          super.addRecord(new StringBuilder(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath()).toString(), record);
          XLog.d(logTag, "onTrafficIntercepted getName:", getName(), "，record:", record);
        }
      } else {
        // The record is logged even when its key is empty, but then it is not added.
        String key = record.getKey();
        XLog.d(logTag, "onTrafficIntercepted getName:", getName(), "，record:", record);
        if (!TextUtils.isEmpty(key)) {
          super.addRecord(key, record);
        }
      }
    }
  }
}
