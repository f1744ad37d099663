/*
 * Holds a name fixed at construction and an enabled flag that starts false and can be changed by
 * setEnabled; PatchProxy can take over the constructor, in which case its own body is skipped.
 */
package com.meituan.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NamedFlag {
  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean enabled;
  public String name;

  public NamedFlag(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5301555)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5301555);
      return;
    }
    this.enabled = false;
    this.name = str;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public void setEnabled(boolean z) {
    this.enabled = z;
  }

  public final String getName() {
    return this.name;
  }
}
