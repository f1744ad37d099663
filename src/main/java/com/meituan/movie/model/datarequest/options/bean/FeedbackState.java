/*
 * Holds three strings, a uuid, an app name and a state, as a plain data object with default
 * construction. Setters defer to PatchProxy when the static changeQuickRedirect is non-null and
 * isSupport returns true; otherwise they store the argument as given.
 */
package com.meituan.movie.model.datarequest.options.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedbackState {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String uuid;
  private String appName;
  /**
   * Free-form text; no set of allowed values is enforced here, so null or any string is accepted.
   */
  private String state;

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{uuid}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{uuid}, this, changeQuickRedirect, false);
    } else {
      this.uuid = uuid;
    }

  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{appName}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{appName}, this, changeQuickRedirect, false);
    } else {
      this.appName = appName;
    }

  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{state}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{state}, this, changeQuickRedirect, false);
    } else {
      this.state = state;
    }

  }
}
