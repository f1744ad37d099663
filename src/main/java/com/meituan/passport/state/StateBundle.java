/*
 * Wraps a string-keyed map of arbitrary values, empty on construction; PageNode and PageNodeCache
 * hold these bundles as per-page state.
 */
package com.meituan.passport.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class StateBundle {

  public static ChangeQuickRedirect changeQuickRedirect;
  public Map<String, Object> values;

  public StateBundle() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 9926370)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 9926370);
    } else {
      values = new HashMap<String,Object>();
    }
  }


}
