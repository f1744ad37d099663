/*
 * Monitor record whose payload is a public, mutable JSONObject that callers fill in directly;
 * toJson hands back that same instance.
 */
package com.meituan.metrics.logging;

import com.meituan.miscmonitor.base.BaseMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class JsonInfo extends BaseMonitor {
  public static ChangeQuickRedirect changeQuickRedirect;

  public JSONObject json;

  public JsonInfo() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When a patch handles construction, json is never assigned and stays null, so toJson returns
    // null.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14197829)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14197829);
    } else {
      this.json = new JSONObject();
    }
  }

  @Override
  public JSONObject toJson() {
    return json;
  }
}
