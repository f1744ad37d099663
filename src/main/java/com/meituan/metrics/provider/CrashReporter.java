/*
 * Acts as the process-wide entry point for crash reporting. getInstance lazily builds one shared
 * reporter, and start wires it to the application context and a CrashReporterConfig: it creates
 * the static CrashStatisticsManager, then initialises the CrashReportDispatcher and
 * DeviceIdProvider. Static helpers send throwables to the dispatcher and look up stored reports
 * through CrashReportManager. Most methods first ask PatchProxy whether a redirect is registered
 * under their numeric id; if one is, they return the dispatched result and skip their own body.
 * start must run before setCrashInfoProvider, because the manager that method uses is assigned
 * only in start.
 */
package com.meituan.metrics.provider;

import android.content.Context;

import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.crash.dispatch.CrashReportDispatcher;
import com.meituan.crash.report.CrashReport;
import com.meituan.crash.report.CrashReportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

public class CrashReporter {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile, so the double-checked locking in getInstance hands other threads a fully constructed
   * object.
   */
  public static volatile CrashReporter instance;
  public boolean ready;
  public volatile static boolean is64Bit;
  public static boolean enabled;

  public Context appContext;
  public CrashReporterConfig config;
  /**
   * Static and assigned only by start, so getCrashManager returns null until start has run.
   */
  public static CrashStatisticsManager crashManager;
  public String appKey;
  public static CrashMarker crashMarker;

  public CrashReporter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 565875)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 565875);
      return;
    }
    // With this empty default, getAppKey returns an empty string until appKey is assigned; ready
    // stays false until markReady is called.
    appKey = "";
    ready = false;
  }

  /** A finalizer that timed out on the watchdog daemon: counted, not a crash. */
  public int finalizerTimeouts;

  public final void onFinalizerTimeout() {
    finalizerTimeouts++;
  }

  public final void markReady(boolean ready) {
    this.ready = ready;
  }

  public final CrashReporter start(Context context, CrashReporterConfig sCrashReporterConfig) {
    if (PatchProxy.isSupport(new Object[] { context, sCrashReporterConfig }, this,
        changeQuickRedirect, 3771221)) {
      return (CrashReporter) PatchProxy.accessDispatch(new Object[] { context, sCrashReporterConfig },
          this, changeQuickRedirect, 3771221);
    }
    // A non-null appContext means start has already run, so repeat calls return at once and keep
    // the first config, ignoring the new arguments.
    if (this.appContext != null) {
      return this;
    }
    is64Bit = ProcessUtils.is64Bit();
    Internal.sCrashReporterConfig = sCrashReporterConfig;
    ContextProvider.getInstance().updateContext(context);
    this.appContext = context.getApplicationContext();
    config = sCrashReporterConfig;

    // Built after config is stored, so the manager gets the same config object that this instance
    // and Internal hold.
    crashManager = new CrashStatisticsManager(appContext, config);

    CrashReportDispatcher.getInstance().init(context);
    XLog.i("Metrics.CrashReporter", "start CrashStatisticsManager");
    DeviceIdProvider.getInstance().start();

    XLog.i("Metrics.CrashReporter", "startReportRegular");
    return this;
  }

  public final CrashReporterConfig getConfig() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6641161)) {
      return (CrashReporterConfig) PatchProxy.accessDispatch(new Object[0], this,
          changeQuickRedirect, 6641161);
    }
    // Before start, this stores and returns a fallback whose user and device ids are empty
    // strings; start later overwrites config with the caller's one.
    if (config == null) {
      CrashReporterConfig crashReporterConfig = new CrashReporterConfig() {
        @Override public String getUserId() {
          return "";
        }

        @Override public String getDeviceId() {
          return "";
        }
      };
      config = crashReporterConfig;
    }
    return config;
  }

  public static CrashStatisticsManager getCrashManager() {
    return crashManager;
  }

  public static CrashReporter getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10201410)) {
      return (CrashReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
          10201410);
    }

    // Checked twice: the outer test avoids locking once the instance exists, and the inner test
    // stops two threads that both saw null from each creating one.
    if (instance == null) {
      synchronized (CrashReporter.class) {
        if (instance == null) {
          instance = new CrashReporter();
        }
      }
    }
    return instance;
  }

  public final void setCrashInfoProvider(CrashInfoProvider crashInfoProvider) {
    if (PatchProxy.isSupport(new Object[] { crashInfoProvider }, this, changeQuickRedirect,
        8011589)) {
      PatchProxy.accessDispatch(new Object[] { crashInfoProvider }, this, changeQuickRedirect,
          8011589);
      return;
    }
    // Throws NullPointerException if start has not run, since crashManager is still null.
    crashManager.setCrashInfoProvider(crashInfoProvider);
  }

  ////////////////////////////////// Throwable/////////////////////////////////////////////////////

  public static void reportCrash(Throwable throwable, int crashType, String attachment,
      boolean background) {
    if (PatchProxy.isSupport(new Object[] { throwable, crashType, attachment, (byte) 0 }, null,
        changeQuickRedirect, 14755810)) {
      PatchProxy.accessDispatch(new Object[] { throwable, crashType, attachment, (byte) 0 }, null,
          changeQuickRedirect, 14755810);
      return;
    }
    // Passes only the throwable and the attachment to the dispatcher, with the last flag set to
    // false.
    CrashReportDispatcher.getInstance().report(throwable, attachment, false);
  }

  public static void reportException(Throwable throwable, String attachment, boolean background) {
    if (PatchProxy.isSupport(new Object[] { throwable, null, (byte) 0 }, null,
        changeQuickRedirect, 2120718)) {
      PatchProxy.accessDispatch(new Object[] { throwable, null, (byte) 0 }, null,
          changeQuickRedirect, 2120718);
      return;
    }
    CrashReportDispatcher.getInstance().report(throwable, attachment, false);
  }

  public static CrashReport queryCrashReport(String filePath) {
    if (PatchProxy.isSupport(new Object[] { filePath }, null, changeQuickRedirect, 8925715)) {
      return (CrashReport) PatchProxy.accessDispatch(new Object[] { filePath }, null,
          changeQuickRedirect, 8925715);
    }
    return CrashReportManager.getInstance().query(filePath);
  }

  // 返回crashMarker
  public static CrashMarker getCrashMarker() {
    return crashMarker;
  }

  public String getAppKey() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4772790)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4772790);
    }
    // Removes every "key-" substring, so "key-abc" becomes "abc".
    return appKey.replace("key-", "");
  }
}
