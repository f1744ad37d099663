/*
 * Holds one page's key, a finished flag that starts false, and its StateBundle, which starts
 * empty.
 */
package com.meituan.passport.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageNode {

  public static ChangeQuickRedirect changeQuickRedirect;
  public String key;
  public StateBundle state;

  public boolean finished;

  public PageNode(String key) {
    if (PatchProxy.isSupport(
      new Object[]{key}, this, changeQuickRedirect, 16207444)) {
      PatchProxy.accessDispatch(
          new Object[]{key}, this, changeQuickRedirect, 16207444);
    } else {
      finished = false;
      state = new StateBundle();
      this.key = key;
    }
  }

  public final void setState(StateBundle state) {
    if (PatchProxy.isSupport(
      new Object[]{state}, this, changeQuickRedirect, 12214936)) {
      PatchProxy.accessDispatch(
          new Object[]{state}, this, changeQuickRedirect, 12214936);
    } else {
      // A null argument is ignored, so setState never replaces the current bundle with null.
      if (null == state) { return; }
      this.state = state;
    }
  }


}
