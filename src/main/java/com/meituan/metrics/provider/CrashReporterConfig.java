/*
 * Supplies the settings that crash reporting reads. Its overridable methods (user and device ids,
 * channel, process name, debug flag, custom info and crash filter) return null, empty or
 * permissive defaults. Its final methods return fixed values, build the report URL map and mask
 * long digit runs. Most methods first ask PatchProxy for a redirect registered under their id and
 * return the dispatched result if one exists. CrashReporter keeps one instance and falls back to
 * an anonymous subclass when none was given.
 */
package com.meituan.metrics.provider;

import android.text.TextUtils;

import com.meituan.android.common.metricx.MetricX;
import com.meituan.crash.dispatch.CrashFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class CrashReporterConfig {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returns null by default; the fallback config in CrashReporter overrides it to return an empty
   * string.
   */
  @Deprecated public String getUserId() {
    return null;
  }

  @Deprecated public String getDeviceId() {
    return null;
  }

  public String getAppChannel() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10278867)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10278867);
    }
    return "";
  }

  public String getProcessName() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14813139)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14813139);
    }
    return "";
  }

  public boolean isDebuggable() {
    return false;
  }

  public final String getSessionId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10193011)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10193011);
    }
    return "";
  }

  /**
   * Creates a new default CrashConfig on every call; nothing is cached.
   */
  public final CrashConfig createSnare() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16120559)) {
      return (CrashConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          16120559);
    }
    return new CrashConfig();
  }

  @Deprecated public final String getNetworkType() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3512132)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3512132);
    }
    return "";
  }

  public String getCustomInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16262955)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          16262955);
    }
    return "";
  }

  @Deprecated public final String getReportTag() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6000285)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6000285);
    }
    return "";
  }

  @Deprecated public final String getPlatformVersion() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12544029)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          12544029);
    }
    return "";
  }

  public final long getInitTime() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2745777)) {
      return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2745777);
    }
    // Returns a fixed -1 instead of a measured value, and being final, a subclass cannot supply a
    // real one.
    return -1;
  }

  public final long getFreeMemory() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15999939)) {
      return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15999939);
    }
    return -1;
  }

  @Deprecated public final String getDeviceModel() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9150275)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9150275);
    }
    return "";
  }

  @Deprecated public final String getOsVersion() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3922472)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3922472);
    }
    return "";
  }

  public final String getAppName2() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6007607)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6007607);
    }

    if (!TextUtils.isEmpty(null)) {
      return null;
    } else if(MetricX.getInstance().getAppEnvironment()!=null && !TextUtils.isEmpty(MetricX.getInstance().getAppEnvironment().getAppName())) {
      return MetricX.getInstance().getAppEnvironment().getAppName();
    }
    return "";
  }

  public CrashFilter getCrashFilter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 924926)) {
      return (CrashFilter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          924926);
    }
    // The default filter returns true for every process name and for both values of
    // reportForCrash; override this method to narrow it.
    return new CrashFilter() {
      @Override public boolean filter(String processName, boolean reportForCrash) {
        return true;
      }
    };
  }

  public final Map<Integer, String> getReportUrls(String directory) {
    if (PatchProxy.isSupport(new Object[] { directory }, this, changeQuickRedirect, 9458207)) {
      return (Map<Integer, String>) PatchProxy.accessDispatch(new Object[] { directory }, this,
          changeQuickRedirect, 9458207);
    }
    // Builds a fresh map on each call, so a caller that changes it does not affect later calls;
    // keys 0 and 1 each map to one base URL.
    Map<Integer, String> serverUrls = new HashMap<>();
    serverUrls.put(0, "c1.report.example/perf/crash/");
    serverUrls.put(1, "c2.report.example/perf/crash/");
    return serverUrls;
  }

  public final String maskPhoneNumber(String s, int size) {
    if (PatchProxy.isSupport(new Object[] { s, -1 }, this, changeQuickRedirect, 1120455)) {
      return (String) PatchProxy.accessDispatch(new Object[] { s, -1 }, this, changeQuickRedirect,
          1120455);
    }
    // Null, empty or shorter input is returned unchanged, since the shortest match needs 3 + 4 + 3
    // + 1 = 11 characters.
    if (TextUtils.isEmpty(s) || s.length() < 11) {
      return s;
    }
    // Keeps the first three and last four characters of each match and replaces the middle with
    // four asterisks. For "12345678901", the 9–12 digit middle cannot fit, so group 2 takes "4567"
    // and the result is "123****8901". For "123456789012345678", group 2 backs off from 12 to 11
    // digits so that groups 3 and 4 get "567" and "8", giving "123****5678". Group 4 also accepts
    // a trailing X.
    return s.replaceAll("(\\d{3})(\\d{9,12}|\\d{4})(\\d{3})(\\d|X)", "$1****$3$4");
  }
}
