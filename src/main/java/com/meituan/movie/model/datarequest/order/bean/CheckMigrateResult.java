/*
 * Holds the answer to a migrate check: an allow flag, a deny reason and three explanation strings.
 * All fields default to false or null, so a fresh instance reads as not allowed, with no reason,
 * until the setters run. Each setter offers the call to PatchProxy first when the static
 * changeQuickRedirect is set, and it assigns the field only when that path is not taken.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckMigrateResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Declared before the other explain fields but used only through getExplain3 and setExplain3;
   * field order has no effect on behavior here.
   */
  private String explain3;
  /**
   * allow and denyReason are set independently, and nothing ties them together, so an instance can
   * hold both at once or neither.
   */
  private boolean allow;
  private String denyReason;
  private String explain1;
  private String explain2;

  public boolean isAllow() {
    return allow;
  }

  public void setAllow(boolean allow) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{allow}, this,
        changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{allow}, this, changeQuickRedirect, false);
    } else {
      this.allow = allow;
    }
  }

  public String getDenyReason() {
    return denyReason;
  }

  public void setDenyReason(String denyReason) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{denyReason}, this,
        changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{denyReason}, this, changeQuickRedirect, false);
    } else {
      this.denyReason = denyReason;
    }
  }

  public String getExplain1() {
    return explain1;
  }

  public void setExplain1(String explain1) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{explain1}, this,
        changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{explain1}, this, changeQuickRedirect, false);
    } else {
      this.explain1 = explain1;
    }
  }

  public String getExplain2() {
    return explain2;
  }

  public void setExplain2(String explain2) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{explain2}, this,
        changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{explain2}, this, changeQuickRedirect, false);
    } else {
      this.explain2 = explain2;
    }
  }

  public String getExplain3() {
    return explain3;
  }

  public void setExplain3(String explain3) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{explain3}, this,
        changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{explain3}, this, changeQuickRedirect, false);
    } else {
      this.explain3 = explain3;
    }
  }
}
