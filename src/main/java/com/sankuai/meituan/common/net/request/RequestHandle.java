/*
 * Wraps the RequestCall given at construction. tag is a public field that the constructor leaves
 * null, and getCall returns the wrapped call.
 */
package com.sankuai.meituan.common.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestHandle {
  public static ChangeQuickRedirect changeQuickRedirect;
  public RequestCall call;
  public String tag;

  public RequestHandle(RequestCall call) {
    Object[] objArr = {call};
    ChangeQuickRedirect changeQuickRedirect = RequestHandle.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3283454)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3283454);
    } else {
      this.call = call;
    }
  }

  public final RequestCall getCall() {
    return call;
  }
}
