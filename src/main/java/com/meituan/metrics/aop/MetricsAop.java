/*
 * Wraps PendingIntent.getActivity so the target intent is recorded in MetricsRuntime before the
 * platform builds the pending intent. Both overloads go through setStartIntentInfo, which stores
 * the intent as the start intent and marks the start type PENDING, or UNKNOWN when the intent is
 * null. Every method first asks PatchProxy whether a patch is installed and, if so, returns the
 * dispatched result instead of running its own body.
 */
package com.meituan.metrics.aop;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.MetricsRuntime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MetricsAop {
  /**
   * Read by each method and passed to PatchProxy.isSupport; a method's own body runs only when
   * that check returns false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static PendingIntent getActivity(Context context, int requestCode,
                                          Intent intent, int flags) {
    Object[] objArr = {context, Integer.valueOf(requestCode), intent, Integer.valueOf(flags)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8608846)) {
      return (PendingIntent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8608846);
    }
    // Recording happens before the platform call, so the runtime already holds the start info by
    // the time the pending intent exists.
    setStartIntentInfo(intent);
    return android.app.PendingIntent.getActivity(context, requestCode, intent, flags);
  }

  public static PendingIntent getActivity(Context context, int requestCode,
                                          Intent intent, int flags, Bundle options) {
    Object[] objArr = {context, Integer.valueOf(requestCode), intent, Integer.valueOf(flags), options};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1053360)) {
      return (PendingIntent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1053360);
    }
    setStartIntentInfo(intent);
    return android.app.PendingIntent.getActivity(context, requestCode, intent, flags, options);
  }

  private static void setStartIntentInfo(Intent intent) {
    Object[] objArr = {intent};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7804601)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7804601);
      return;
    }
    XLog.df("Metrics.BgExp", "setStartIntentInfo-Pending: %s", intent);
    // A null intent keeps whatever start intent was stored earlier but still overwrites the start
    // type with UNKNOWN.
    if (intent == null) {
      MetricsRuntime.getInstance().setStartType(MetricsRuntime.StartType.UNKNOWN);
      return;
    }
    // The intent is stored before the type is set to PENDING, so a non-null intent always leaves
    // both values updated together.
    MetricsRuntime.getInstance().setStartIntent(intent);
    MetricsRuntime.getInstance().setStartType(MetricsRuntime.StartType.PENDING);
  }
}
