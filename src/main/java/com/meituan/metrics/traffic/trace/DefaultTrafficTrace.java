package com.meituan.metrics.traffic.trace;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.NamedFlag;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.NetworkStateListener;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.meituan.metrics.util.NetworkInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 默认，流量track，无重要逻辑，提供空实现
 */
public class DefaultTrafficTrace extends NamedFlag implements NetworkStateListener, TrafficRecordListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /** Set once the trace has been finished for this run, so that it is finished only once. */
  public volatile boolean finished;
  public DefaultTrafficTrace(String name) {
    super(name);
    if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 10199929)) {
      PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 10199929);
    }
  }

  /**
   * No-op hooks, because this trace holds no state to start or stop.
   */
  public void start() {
  }

  public void stop() {
  }

  public boolean isFinished() {
    return finished;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  /**
   * Ends the trace's collection for this run; this trace keeps nothing, so there is nothing to end.
   */
  public void finish() {
  }

  /**
   * Writes what the trace collected to its storage; this trace keeps nothing, so nothing is written.
   */
  public void save() {
  }

  /** The trace's name and switch, for logs. */
  public String getTraceInfo() {
    return "name:" + getName() + "，enabled:" + isEnabled() + "，finished:" + finished;
  }

  /** The storage where the traces keep their data, one key a trace and day; null before the metrics SDK has its context. */
  protected CIPStorageCenter storage() {
    Context context = Metrics.getInstance().getContext();
    return context == null ? null : CIPStorageCenter.instance(context, "new_metrics_trace_config", 2);
  }

  /** The stored key of this trace's data of one day. */
  public String keyOf(String day) {
    return getName() + "_#traffic_time#_" + day;
  }

  /** The trace's traffic for a report over [startTime, endTime]. */
  public Object fetchTraceForReport(ReportProvider.ReportRequest reportRequest, long startTime, long endTime) {
    return queryTraffic(reportRequest, startTime, endTime);
  }

  @Override
  public void onNetworkStateChanged(NetworkInfo2 networkInfo2, boolean wifiAvailable) {
  }

  @Override
  public void onRecordAdded(TrafficRecord trafficRecord, int state) {
  }

  /**
   * When no patch takes the call, the arguments are ignored and the result is always an empty
   * string, never null.
   */
  public Object queryTraffic(ReportProvider.ReportRequest reportRequest, long time, long reportInternal) {
    if (PatchProxy.isSupport(new Object[]{reportRequest, new Long(time), new Long(reportInternal)}, this, changeQuickRedirect, 4124085)) {
      return PatchProxy.accessDispatch(new Object[]{reportRequest, new Long(time), new Long(reportInternal)}, this, changeQuickRedirect, 4124085);
    }
    return "";
  }

  /**
   * Ignores its argument, so this override never changes the name.
   */
  public void setName(String name) {
  }
}
